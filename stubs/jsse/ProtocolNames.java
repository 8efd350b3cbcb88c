// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package jsse;

public class ProtocolNames {
    public static final ProtocolNames BY_NAME = new ProtocolNames();
    public Object get(String p0) {
        return null;
    }
}
