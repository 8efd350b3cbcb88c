/*
 * Validates an email field on every text change and toggles an error icon and a check icon so that
 * exactly one of them is visible.
 */
package app.campaign;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import com.minevel.aiqua.sdk.QuickReplyActivity;

import java.util.regex.Pattern;

public final class EmailTextWatcher implements TextWatcher {

    public final QuickReplyActivity activity;
    public final EditText input;
    public final ImageButton errorIcon;
    public final ImageButton checkIcon;

    public EmailTextWatcher(final QuickReplyActivity activity, final EditText input,
            final ImageButton errorIcon, final ImageButton checkIcon) {
        this.activity = activity;
        this.input = input;
        this.errorIcon = errorIcon;
        this.checkIcon = checkIcon;
    }

    @Override
    public final void afterTextChanged(final Editable s) {
        // Reads the whole field text rather than the Editable argument; an empty field counts as
        // invalid.
        final String input = this.input.getText().toString();
        final boolean valid;
        if (input != null && !"".equals(input)) {
            // only the first 2048 characters are matched
            final String candidate = input.length() > 2048 ? input.substring(0, 2048) : input;
            valid = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")
                    .matcher(candidate).matches();
        } else {
            valid = false;
        }
        // INVISIBLE rather than GONE keeps each icon's layout space, so the field does not shift
        // as validity changes.
        if (valid) {
            this.errorIcon.setVisibility(View.INVISIBLE);
            this.checkIcon.setVisibility(View.VISIBLE);
        } else {
            this.errorIcon.setVisibility(View.VISIBLE);
            this.checkIcon.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start,
            int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before,
            int count) {
    }
}
