// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package widget;

public class DrawableChecks {
    public static void canMutate(android.graphics.drawable.Drawable p0) {
        
    }
}
