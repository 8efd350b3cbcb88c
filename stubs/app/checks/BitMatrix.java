// Stand-in for a renamed library class (okio / ZXing / kotlin-reflect / Facebook SDK) as
// app.reporting.CodeWriter calls it: only the called members.
package app.checks;

/** ZXing's bit matrix: width x height bits, rows packed in ints. */
public class BitMatrix {
    public final int width;
    public final int height;
    private final int rowSize;
    private final int[] bits;

    public BitMatrix(int width, int height) {
        this.width = width;
        this.height = height;
        this.rowSize = (width + 31) / 32;
        this.bits = new int[rowSize * height];
    }

    public boolean get(int x, int y) {
        return ((bits[y * rowSize + x / 32] >>> (x & 31)) & 1) != 0;
    }

    /**
     * No bounds are checked here; ZXing throws IllegalArgumentException for a negative, empty or
     * out-of-matrix region.
     */
    public void setRegion(int left, int top, int regionWidth, int regionHeight) {
        for (int y = top; y < top + regionHeight; y++) {
            for (int x = left; x < left + regionWidth; x++) {
                bits[y * rowSize + x / 32] |= 1 << (x & 31);
            }
        }
    }
}
