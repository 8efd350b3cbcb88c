// Skeleton stand-in for Tink's PrimitiveSet.Entry under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package D3;

public class h {
    public final Object primitive;
    public final byte[] identifier;
    public final K3.O_2 c;
    public final K3.h0_2 prefixType;

    public h(Object primitive, byte[] identifier, K3.O_2 status, K3.h0_2 prefixType) {
        this.primitive = primitive;
        this.identifier = identifier;
        this.c = status;
        this.prefixType = prefixType;
    }

    public byte[] a() {
        return identifier;
    }
}
