// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package signatures;

public class MemberSignatures {
    public static Object fromJvm(jvmmeta.JvmSignature p0) {
        return null;
    }
}
