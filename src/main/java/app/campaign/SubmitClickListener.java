package app.campaign;

import android.view.View;
import android.widget.EditText;

import com.minevel.aiqua.sdk.QuickReplyActivity;

/**
 * Mode 0 stores the text as qgEmail; any other mode parses it as a phone number. Either way the
 * activity is finished afterwards.
 */
public final class SubmitClickListener implements View.OnClickListener {
    public SubmitClickListener(final QuickReplyActivity activity,
            final EditText input,
            final SdkCoordinator manager, final int mode) {
        this.mode = mode;
        this.activity = activity;
        this.input = input;
        this.settings = manager;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
        case 0:
            final String email = this.input.getText().toString();
            this.settings.setProfileValue(email, "qgEmail");
            this.activity.finish();
            return;
        default:
            // Spaces and dashes are dropped; text that is still not numeric is not stored, and the
            // activity is finished either way.
            try {
                final Long phoneNumber = Long.parseLong(
                        this.input.getText().toString().replaceAll("[\\s-]", ""));
                this.settings.setProfileValue(phoneNumber, "qgPhoneNumber");
            } catch (final NumberFormatException e) {
                // Not a phone number; nothing is stored.
            }
            this.activity.finish();
        }
    }

    public final QuickReplyActivity activity;
    public final SdkCoordinator settings;
    public final EditText input;
    public final int mode;
}
