// Stand-in for a renamed library class (okio / kotlin-reflect built-ins loader / protobuf / TLS /
// Facebook SDK) as app.util3.ReflectionUtils calls it: only the called members.
package members;

public abstract class MemberBase {
    public final String name;
    public final String desc;

    protected MemberBase(String name, String desc) {
        this.name = name;
        this.desc = desc;
    }
}
