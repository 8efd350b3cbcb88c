package app.campaign;

import java.util.Arrays;

/**
 * Stands in for the crypto library's byte-array helpers that the Kyber keys call: a copy of a
 * range, and a copy of a whole array (null stays null).
 */
public final class ByteArrays {
    private ByteArrays() {
    }

    public static byte[] copyRange(int from, int to, byte[] data) {
        return Arrays.copyOfRange(data, from, to);
    }

    public static byte[] copy(byte[] data) {
        return data == null ? null : data.clone();
    }
}
