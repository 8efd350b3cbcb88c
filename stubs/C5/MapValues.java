// Stand-in for a kotlin-reflect internal class (renamed) as app.util5.HttpParamUtils calls it: only the called members.
package C5;

import java.util.Map;

import kotlin.jvm.functions.Function0;

/** The annotation's toString text from its argument map, computed on first use. */
public final class MapValues implements Function0<Object> {
    public final Map<?, ?> arguments;
    public final int kind;

    public MapValues(Map<?, ?> arguments, int kind) {
        this.arguments = arguments;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Map.hashCode here, unlike kotlin-reflect, which follows Annotation.hashCode's rule.
        return arguments == null ? 0 : arguments.hashCode();
    }
}
