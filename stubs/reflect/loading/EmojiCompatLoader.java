// Stand-in for a library class that EventSendCallback calls under this renamed name: only the members the code calls.
package reflect.loading;

public class EmojiCompatLoader {
    public static Object tryLoadClass(ClassLoader p0, String p1) {
        return null;
    }
}
