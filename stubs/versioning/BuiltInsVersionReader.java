// Stand-in for a renamed library class (okio / kotlin-reflect built-ins loader / protobuf / TLS /
// Facebook SDK) as app.util3.ReflectionUtils calls it: only the called members.
package versioning;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import builtinsformat.BuiltInsVersion;

/** Reads the version header of a built-ins file: a count, then that many ints (major, minor, ...). */
public final class BuiltInsVersionReader {
    private BuiltInsVersionReader() {
    }

    public static BuiltInsVersion readFrom(InputStream stream) throws IOException {
        DataInputStream data = new DataInputStream(stream);
        int count = data.readInt();
        int major = count > 0 ? data.readInt() : 0;
        int minor = count > 1 ? data.readInt() : 0;
        // Numbers after the second are read and dropped, where kotlin-reflect's reader keeps every
        // one.
        for (int i = 2; i < count; i++) {
            data.readInt();
        }
        return new BuiltInsVersion(major, minor);
    }
}
