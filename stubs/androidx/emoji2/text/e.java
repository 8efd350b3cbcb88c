// Stand-in for EmojiCompat's Config (obfuscated androidx.emoji2.text.e): b is its metadata loader.
package androidx.emoji2.text;

public class e {
    public Object b;
}
