/*
 * A dialog whose only content is an indeterminate spinner. setCancelable(false) ignores the back
 * press and outside touches, and the transparent window background leaves only the spinner over
 * the screen.
 */
package progress;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

import kr.co.wellevel.commerce.core.BaseActivity;

/**
 * The app's progress indicator: a spinner over the screen that the user cannot dismiss.
 */
public final class ProgressDialog extends Dialog {

    public ProgressDialog(BaseActivity activity) {
        super(activity);
        setContentView(new ProgressBar(activity));
        setCancelable(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
