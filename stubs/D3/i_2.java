// Skeleton stand-in for Tink's PrimitiveSet prefix key under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package D3;

public class i_2 {
    public final byte[] prefix;

    public i_2(byte[] prefix) {
        this.prefix = prefix;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof i_2 && java.util.Arrays.equals(prefix, ((i_2) other).prefix);
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(prefix);
    }
}
