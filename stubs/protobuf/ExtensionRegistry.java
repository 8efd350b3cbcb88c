// Stand-in for a renamed library class (okio / kotlin-reflect built-ins loader / protobuf / TLS /
// Facebook SDK) as app.util3.ReflectionUtils calls it: only the called members.
package protobuf;

public class ExtensionRegistry {
}
