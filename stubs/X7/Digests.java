// Stand-in for a renamed crypto helper as app.util5.HttpParamUtils calls it: the output length
// in bytes of a digest, by its bit size.
package X7;

public final class Digests {
    private Digests() {
    }

    public static int digestLength(int bits) {
        return bits / 8;
    }
}
