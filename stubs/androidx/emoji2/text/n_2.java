// Stand-in for EmojiCompat's font-request loader (obfuscated androidx.emoji2.text.n_2): q is its
// lock, s the executor it loads on.
package androidx.emoji2.text;

import java.util.concurrent.Executor;

public abstract class n_2 implements h {
    public final Object q = new Object();
    public Executor s;
}
