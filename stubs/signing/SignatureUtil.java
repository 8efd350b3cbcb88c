// Stand-in for two library helpers that R8 merged under this renamed name, as app.crypto.CryptoManager
// calls them: kotlin-reflect's property signature readers (skeletons: the app's jobs never read Kotlin
// metadata) and Tink's Hex.encode.
package signing;

public class SignatureUtil {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /** The JVM signature of a property's field (mask 40) or synthetic method (48); none are read here. */
    public static binary.MemberSignature propertySignatureFor(protomodel.PropertyProto proto, metadata.NameResolver nameResolver, module.TypeTable typeTable, int mask) {
        return null;
    }

    public static binary.MemberSignature propertySignature(protomodel.PropertyProto proto, metadata.NameResolver nameResolver, module.TypeTable typeTable, boolean field, boolean syntheticMethod, boolean requireHasFieldFlag) {
        return null;
    }

    /** Lower-case hex of the bytes. */
    public static String toHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(HEX[(b >> 4) & 0xf]).append(HEX[b & 0xf]);
        }
        return builder.toString();
    }
}
