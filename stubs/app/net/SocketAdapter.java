// Stand-in for a renamed library class (okio / ZXing / kotlin-reflect / Facebook SDK) as
// app.reporting.CodeWriter calls it: only the called members.
package app.net;

import java.io.IOException;
import java.net.Socket;

import bytebuffer.Timeout;

/** okio's socket AsyncTimeout: when the timeout fires, the socket is closed. */
public class SocketAdapter extends Timeout {
    public final Socket socket;
    public final int kind;

    public SocketAdapter(Socket socket, int kind) {
        this.socket = socket;
        this.kind = kind;
    }

    public void timedOut() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // Already closed.
        }
    }
}
