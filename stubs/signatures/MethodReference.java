// Stand-in for a renamed library class (okio / kotlin-reflect built-ins loader / protobuf / TLS /
// Facebook SDK) as app.util3.ReflectionUtils calls it: only the called members.
package signatures;

import members.MemberBase;

public class MethodReference extends MemberBase {
    public MethodReference(String name, String desc) {
        super(name, desc);
    }
}
