// Stand-in for a renamed library class (okio / kotlin-reflect built-ins loader / protobuf / TLS /
// Facebook SDK) as app.util3.ReflectionUtils calls it: only the called members.
package signatures;

public final class MemberSignature {
    public final String signature;

    public MemberSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MemberSignature && ((MemberSignature) o).signature.equals(signature);
    }

    @Override
    public int hashCode() {
        return signature.hashCode();
    }

    @Override
    public String toString() {
        return signature;
    }
}
