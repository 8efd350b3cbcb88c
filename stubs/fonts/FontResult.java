// Skeleton stand-in for AndroidX FontsContractCompat's TypefaceResult under a renamed name, a library internal that the app's jobs never run:
// only the members app.tls.TaggedHolder calls, with trivial bodies.
package fonts;

public class FontResult {
    public int resultCode;
    public android.graphics.Typeface typeface;
}
