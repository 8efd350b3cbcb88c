/*
 * Handles the keyboard's send action on an input field. When the text length equals the activity's
 * digits count it clicks the primary button, otherwise the secondary one, and either way it
 * reports the action as handled.
 */
package app.campaign;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.minevel.aiqua.sdk.QuickReplyActivity;

public final class SearchSubmitListener implements TextView.OnEditorActionListener {
    public final QuickReplyActivity activity;
    public final EditText editText;
    public final ImageButton primaryButton;
    public final ImageButton secondaryButton;

    public SearchSubmitListener(QuickReplyActivity quickReplyActivity, EditText editText, ImageButton primaryButton, ImageButton secondaryButton) {
        this.activity = quickReplyActivity;
        this.editText = editText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // 4 is the "send" IME action
        if (actionId != 4) {
            // Other actions return false so the editor's default handling still runs.
            return false;
        }
        // With digits 6, a length of 6 clicks the primary button, while 5 or 7 clicks the
        // secondary one.
        if (this.editText.getText().length() == this.activity.digits) {
            this.primaryButton.performClick();
            return true;
        }
        this.secondaryButton.performClick();
        return true;
    }
}
