// Stand-in for a renamed library class (okio / kotlin-reflect built-ins loader / protobuf / TLS /
// Facebook SDK) as app.util3.ReflectionUtils calls it: only the called members.
package protoio;

import java.io.InputStream;

import protobuf.ProtoParseException;

public class ProtoInputStream {
    public final InputStream stream;
    public int lastTag;

    public ProtoInputStream(InputStream stream) {
        this.stream = stream;
    }

    public void checkLastTagWas(int tag) throws ProtoParseException {
        if (lastTag != tag) {
            throw new ProtoParseException("Protocol message end-group tag did not match expected tag.");
        }
    }
}
