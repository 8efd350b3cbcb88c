/*
 * Watches an edit field's text and swaps two image buttons. When the typed length equals the
 * activity's digits count, the clear button takes the voice button's place; at any other length
 * the voice button shows.
 */
package app.campaign;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageButton;

import com.minevel.aiqua.sdk.QuickReplyActivity;

public final class ClearButtonWatcher implements TextWatcher {
    /**
     * The activity's digits value is read again on every edit, so a change to it applies from the
     * next keystroke.
     */
    public final QuickReplyActivity activity;
    public final ImageButton clearButton;
    public final ImageButton voiceButton;

    public ClearButtonWatcher(QuickReplyActivity quickReplyActivity, ImageButton voiceButton, ImageButton clearButton) {
        this.activity = quickReplyActivity;
        this.voiceButton = voiceButton;
        this.clearButton = clearButton;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Only when the length equals the activity's digits value is the voice button hidden (4 is
        // INVISIBLE, 0 is VISIBLE) and the clear button shown.
        if (editable.length() == this.activity.digits) {
            this.voiceButton.setVisibility(4);
            this.clearButton.setVisibility(0);
        } else {
            this.voiceButton.setVisibility(0);
            this.clearButton.setVisibility(4);
        }
    }

    /**
     * The before and on callbacks do nothing; all the work happens in afterTextChanged, once the
     * edit is applied.
     */
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
