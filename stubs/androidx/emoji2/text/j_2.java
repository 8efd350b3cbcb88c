// Stand-in for EmojiCompat's background-load callback (obfuscated androidx.emoji2.text.j_2).
package androidx.emoji2.text;

import java.util.concurrent.ThreadPoolExecutor;

public class j_2 {
    public final Object callback;
    public final ThreadPoolExecutor executor;

    public j_2(Object callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }
}
