// Stand-in for a library class that SinkOutputStream calls under this renamed name: only the members the code calls.
package codec;

public class ChunkWriter {
    public void close() {
        
    }
    public void prepare(boolean p0) {
        
    }
    public final codec.FrameBuffer buffer = new codec.FrameBuffer();
}
