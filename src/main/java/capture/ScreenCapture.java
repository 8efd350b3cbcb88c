/*
 * One static bitmap shared by every page; it stays null until a capture is stored.
 */
package capture;

import android.graphics.Bitmap;

/**
 * The last snapshot of the screen, taken when the page starts a progress (startProgress); while it
 * is set, a page shown again opens with the progress dialog.
 */
public final class ScreenCapture {
    public static Bitmap bitmap;
}
