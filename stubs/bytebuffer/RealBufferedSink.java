// Stand-in for a renamed library class (okio / ZXing / kotlin-reflect / Facebook SDK) as
// app.reporting.CodeWriter calls it: only the called members.
package bytebuffer;

/** okio's buffered sink built on the given end (CodeWriter.bufferedSink). */
public class RealBufferedSink {
    /**
     * Only stored; okio's class buffers writes.
     */
    public final Object downstream;

    public RealBufferedSink(Object downstream) {
        this.downstream = downstream;
    }
}
