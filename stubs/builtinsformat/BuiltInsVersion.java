// Stand-in for a renamed library class (okio / kotlin-reflect built-ins loader / protobuf / TLS /
// Facebook SDK) as app.util3.ReflectionUtils calls it: only the called members.
package builtinsformat;

import versions.VersionSpec;

/** The built-ins file format version; INSTANCE is the one this reader supports. */
public class BuiltInsVersion extends VersionSpec {
    public static final BuiltInsVersion INSTANCE = new BuiltInsVersion(1, 0);

    public BuiltInsVersion(int major, int minor) {
        super(major, minor);
    }
}
