// Stand-in for BiometricPrompt.PromptInfo(.Builder), which the code fills under this obfuscated
// name: b = title, c = subtitle, d = negative button text, a = confirmation required; b() builds.
package S6;

public final class c_2 {
    public CharSequence b;
    public CharSequence c;
    public CharSequence d;
    public boolean a = true;

    public c_2 b() {
        // An empty negative button text passes here, though androidx's builder throws.
        if (b == null || b.length() == 0) {
            throw new IllegalArgumentException("Title must be set and non-empty.");
        }
        return this;
    }
}
