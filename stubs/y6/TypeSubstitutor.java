// Stand-in for a kotlin-reflect internal class (renamed) as app.util5.HttpParamUtils calls it: only the called members.
package y6;

import java.util.Map;

public final class TypeSubstitutor {
    public final Map<?, ?> substitution;
    public final int kind;

    public TypeSubstitutor(Map<?, ?> substitution, int kind) {
        this.substitution = substitution;
        this.kind = kind;
    }
}
