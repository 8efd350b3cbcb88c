// Stand-in for a kotlin-reflect internal class (renamed) as app.util5.HttpParamUtils calls it: only the called members.
package C5;

import java.util.Map;

import kotlin.jvm.functions.Function0;

/** The annotation's toString text: its class name and arguments, computed on first use. */
public final class ClassMembers implements Function0<Object> {
    public final int kind;
    public final Class<?> annotationClass;
    public final Map<?, ?> arguments;

    public ClassMembers(int kind, Class<?> annotationClass, Map<?, ?> arguments) {
        this.kind = kind;
        this.annotationClass = annotationClass;
        this.arguments = arguments;
    }

    @Override
    public Object invoke() {
        // Map.toString adds braces inside the parentheses; kotlin-reflect's annotation toString
        // has none.
        return "@" + annotationClass.getCanonicalName() + "(" + (arguments == null ? "" : arguments.toString()) + ")";
    }
}
