// Stand-in for a kotlin-reflect internal class (renamed) as app.util5.HttpParamUtils calls it: only the called members.
package D5;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;

/** Answers an annotation proxy: annotationType, toString, hashCode, equals and each argument. */
public final class AnnotationInvocationHandler implements InvocationHandler {
    private final Class<?> annotationClass;
    private final Map<?, ?> arguments;
    private final Lazy<?> toStringValue;
    private final Lazy<?> hashCodeValue;
    private final List<Method> methods;

    public AnnotationInvocationHandler(Class<?> annotationClass, Map<?, ?> arguments, Lazy<?> toStringValue, Lazy<?> hashCodeValue, List<Method> methods) {
        this.annotationClass = annotationClass;
        this.arguments = arguments;
        this.toStringValue = toStringValue;
        this.hashCodeValue = hashCodeValue;
        this.methods = methods;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "annotationType":
                return annotationClass;
            case "toString":
                return toStringValue.getValue();
            case "hashCode":
                return hashCodeValue.getValue();
            case "equals":
                // Identity only; kotlin-reflect compares annotation type and argument values.
                return proxy == args[0];
            default:
                // An unknown name gives null here, where kotlin-reflect throws
                // KotlinReflectionInternalError.
                return arguments == null ? null : arguments.get(method.getName());
        }
    }
}
