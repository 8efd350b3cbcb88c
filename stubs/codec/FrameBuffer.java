// Stand-in for the okio buffer that the code's frame and chunk writers fill, called under this renamed name.
package codec;

import java.io.ByteArrayOutputStream;

public class FrameBuffer {
    public final ByteArrayOutputStream bytes = new ByteArrayOutputStream();

    public void writeBytes(int offset, int length, byte[] data) {
        bytes.write(data, offset, length);
    }
}
