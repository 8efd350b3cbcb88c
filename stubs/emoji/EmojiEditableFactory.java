// Skeleton stand-in for emoji2's EmojiEditableFactory (shared instance, made once under lock) under a renamed name, a library internal that the app's jobs never
// run: only the members app.tls.TaggedHolder calls, with trivial bodies.
package emoji;

import android.text.Editable;

public class EmojiEditableFactory extends Editable.Factory {
    public static volatile EmojiEditableFactory instance;
    public static final Object lock = new Object();
    public static Class<?> watcherClass;
}
