// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package keyproto;

public class PrefixType {
    public static final PrefixType TINK = new PrefixType();
    public static final PrefixType LEGACY = new PrefixType();
    public static final PrefixType RAW = new PrefixType();
    public static final PrefixType CRUNCHY = new PrefixType();
    public static final PrefixType UNKNOWN_PREFIX = new PrefixType();
}
