/*
 * Posted runnable that reaches the quick-reply activity through its focus handler and asks for the
 * soft keyboard on the activity's input field.
 */
package tasks;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import app.campaign.FocusChangeHandler;

import com.minevel.aiqua.sdk.QuickReplyActivity;

/** Kind 5: shows the soft keyboard for the quick-reply input whose focus handler posted it. */
public final class DispatchRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public DispatchRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The casts require owner to be a FocusChangeHandler whose target is a QuickReplyActivity;
        // any other owner throws ClassCastException.
        QuickReplyActivity activity = (QuickReplyActivity) ((FocusChangeHandler) owner).target;
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // SHOW_IMPLICIT marks the request as not explicitly made by the user, so the system
            // may choose not to show the keyboard.
            manager.showSoftInput(activity.input, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
