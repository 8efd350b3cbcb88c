// Stand-in for EmojiCompat's MetadataRepoLoader (obfuscated androidx.emoji2.text.h): a = load.
package androidx.emoji2.text;

public interface h {
    void a(j_2 callback);
}
