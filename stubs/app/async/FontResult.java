// Skeleton stand-in for AndroidX FontsContractCompat's TypefaceResult under a renamed name, a library internal that the app's jobs never run:
// only the members app.tls.TaggedHolder calls, with trivial bodies. The code names it fonts.FontResult; it stands
// here instead because a "fonts" package at the root of the class path hides the host's (Robolectric's) system
// fonts folder, and no text can then be drawn.
package app.async;

public class FontResult {
    public int resultCode;
    public android.graphics.Typeface typeface;
}
