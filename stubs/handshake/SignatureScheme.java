// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package handshake;

public class SignatureScheme {
    public Object supportedPost13;
    public String keyType;
    public Object code;
    public Object supportedPre13;
    public String keyType13;
}
