// Stand-in for a renamed library class (okio / ZXing / kotlin-reflect / Facebook SDK) as
// app.reporting.CodeWriter calls it: only the called members.
package bytebuffer;

import java.io.IOException;
import java.io.OutputStream;

/** A sink over an output stream (kind 1), or over another sink under a timeout (kind 0). */
public class BufferedSink implements Sink {
    public final int kind;
    public final OutputStream output;
    public final Timeout timeout;
    public final Sink downstream;

    public BufferedSink(int kind, OutputStream output, Timeout timeout) {
        this.kind = kind;
        this.output = output;
        this.timeout = timeout;
        this.downstream = null;
    }

    public BufferedSink(int kind, Timeout timeout, Sink downstream) {
        this.kind = kind;
        this.output = null;
        this.timeout = timeout;
        this.downstream = downstream;
    }

    @Override
    public Timeout timeout() {
        return timeout;
    }

    @Override
    public void close() {
        try {
            if (downstream != null) {
                downstream.close();
            } else {
                output.close();
            }
        } catch (IOException e) {
            // okio lets the IOException through instead.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void flush() {
        try {
            if (downstream != null) {
                downstream.flush();
            } else {
                output.flush();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void write(Buffer source, long byteCount) {
        // With no downstream the bytes are dropped; okio's output-stream sink writes byteCount
        // bytes from source to the stream.
        if (downstream != null) {
            downstream.write(source, byteCount);
        }
    }
}
