// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package emoji;

public class EmojiWatcher {
    public EmojiWatcher(android.widget.EditText p0) {
    }
    public EmojiWatcher() {
    }
}
