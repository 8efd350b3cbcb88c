// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package names;

public class SimpleName {
    public static Object identifier(String p0) {
        return null;
    }
    // campaign (BiometricCallbackBase): the name as text.
    public String asString() {
        return toString();
    }
}
