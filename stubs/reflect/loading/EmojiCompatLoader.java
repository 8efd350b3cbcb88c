// Stand-in for a library class that EventSendCallback calls under this renamed name: only the members the code calls.
package reflect.loading;

public class EmojiCompatLoader {
    public static Class<?> tryLoadClass(ClassLoader p0, String p1) {
        try {
            return Class.forName(p1, false, p0);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }
}
