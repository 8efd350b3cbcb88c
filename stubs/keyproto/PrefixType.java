// Skeleton stand-in for a Tink proto class (renamed) that MultiRoleAdapter calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package keyproto;

public class PrefixType {
    public static final PrefixType TINK = new PrefixType();
    public static final PrefixType LEGACY = new PrefixType();
    public static final PrefixType RAW = new PrefixType();
    public static final PrefixType CRUNCHY = new PrefixType();
    public static final PrefixType UNKNOWN_PREFIX = new PrefixType();
}
