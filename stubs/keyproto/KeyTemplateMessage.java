// Skeleton stand-in for a Tink proto class (renamed) that MultiRoleAdapter's key-template / keyset-manager roles
// call: only the called members, with trivial bodies, for library code the app's jobs never run (the app's
// encrypted preferences use the real Tink through androidx.security-crypto).
package keyproto;

/** KeyTemplate. */
public class KeyTemplateMessage {
    public static com.google.crypto.tink.shaded.protobuf.t_2 newBuilder() {
        return new com.google.crypto.tink.shaded.protobuf.t_2();
    }
    public static void setTypeUrl(keyproto.KeyTemplateMessage p0, String p1) {
    }
    public static void setOutputPrefix(keyproto.KeyTemplateMessage p0, keyproto.PrefixType p1) {
    }
    /**
     * Fixed UNKNOWN_PREFIX, since setOutputPrefix stores nothing; Tink returns the set prefix.
     */
    public PrefixType getOutputPrefix() {
        return PrefixType.UNKNOWN_PREFIX;
    }
    public static void setValue(keyproto.KeyTemplateMessage p0, Object p1) {
    }
}
