// Stand-in for EmojiCompat's default config lookup (renamed): the downloadable-font provider;
// EmojiCompat is not in this app, so there is none (null).
package app.emoji;

import android.content.Context;

public final class EmojiCompatLoader {
    public static androidx.emoji2.text.e loadConfig(Context context) {
        return null;
    }
}
