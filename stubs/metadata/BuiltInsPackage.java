// Stand-in for a renamed library class (okio / kotlin-reflect built-ins loader / protobuf / TLS /
// Facebook SDK) as app.util3.ReflectionUtils calls it: only the called members.
// The protobuf schema of built-ins files is not in this app, so PARSER cannot read one.
package metadata;

import protobuf.ExtensionRegistry;
import protobuf.ProtoMessage;
import protobuf.ProtoParseException;
import protoio.ProtoInputStream;

public class BuiltInsPackage implements ProtoMessage {
    public static final Parser PARSER = new Parser();

    @Override
    public boolean isInitialized() {
        return true;
    }

    /** The message parser. */
    public static final class Parser {
        public Object parsePartialFrom(ProtoInputStream input, ExtensionRegistry registry) throws ProtoParseException {
            throw new ProtoParseException("Kotlin built-ins protobuf schema is not available");
        }
    }
}
