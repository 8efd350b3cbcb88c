// Skeleton stand-in for AndroidX ContentInfoCompat.Compat under an obfuscated name, a library internal that the app's jobs never
// run: only the members app.crypto.keyset.SessionStore calls, with trivial bodies.
package M;

public interface f_2 {
    android.view.ContentInfo v();

    android.content.ClipData d();

    int f();

    int u();
}
