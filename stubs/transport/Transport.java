// Stand-in for a library class that CallbackAdapter calls under this renamed name: only the members the code calls.
package transport;

public class Transport {
    public Object state;
    public Object opened;
    public void emit(String p0) {
        
    }
    public void emit(String p0, packet.Packet p1) {
        
    }
}
