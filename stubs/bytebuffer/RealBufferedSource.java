// Stand-in for a renamed library class (okio / ZXing / kotlin-reflect / Facebook SDK) as
// app.reporting.CodeWriter calls it: only the called members.
package bytebuffer;

/** okio's buffered source built on the given end (CodeWriter.bufferedSource). */
public class RealBufferedSource {
    /**
     * Only stored; okio's class buffers reads.
     */
    public final Object upstream;

    public RealBufferedSource(Object upstream) {
        this.upstream = upstream;
    }
}
