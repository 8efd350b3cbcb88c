// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package emoji;

public class EmojiCallback {
    public static void log(String p0) {
        
    }
    /** EmojiCompat's load callback: the font could not be loaded (campaign: DispatchTask kind 10). */
    public void onFailed(Throwable throwable) {
    }
}
