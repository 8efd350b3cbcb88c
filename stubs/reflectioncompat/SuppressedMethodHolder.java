// Stand-in for Kotlin's reflective Throwable.addSuppressed holder (internal there).
package reflectioncompat;

public class SuppressedMethodHolder {
    public static final java.lang.reflect.Method method = find();

    private static java.lang.reflect.Method find() {
        try {
            return Throwable.class.getMethod("addSuppressed", Throwable.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
