// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package fonts;

public class FontResult {
    public int resultCode;
    public android.graphics.Typeface typeface;
}
