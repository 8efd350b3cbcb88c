// Stand-in for a renamed library class (okio / ZXing / kotlin-reflect / Facebook SDK) as
// app.reporting.CodeWriter calls it: only the called members.
package bytebuffer;

import java.io.IOException;
import java.io.InputStream;

/** A source over an input stream (with its timeout), or over another source under a timeout. */
public class BufferedSource implements Source {
    public final InputStream input;
    public final Timeout timeout;
    public final Source upstream;

    public BufferedSource(InputStream input, Timeout timeout) {
        this.input = input;
        this.timeout = timeout;
        this.upstream = null;
    }

    public BufferedSource(Timeout timeout, Source upstream) {
        this.input = null;
        this.timeout = timeout;
        this.upstream = upstream;
    }

    @Override
    public long read(Buffer sink, long byteCount) {
        if (upstream != null) {
            return upstream.read(sink, byteCount);
        }
        // okio's input-stream source reads up to byteCount bytes, returning -1 at end of stream.
        throw new UnsupportedOperationException("the okio Buffer stand-in holds no bytes");
    }

    @Override
    public Timeout timeout() {
        return timeout;
    }

    @Override
    public void close() throws IOException {
        if (upstream != null) {
            upstream.close();
        } else {
            input.close();
        }
    }
}
