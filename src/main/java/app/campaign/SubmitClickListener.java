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
            // Text that is not numeric throws NumberFormatException here, before the profile is
            // written or the activity is finished.
            final Long phoneNumber = Long.parseLong(this.input.getText().toString());
            this.settings.setProfileValue(phoneNumber, "qgPhoneNumber");
            this.activity.finish();
        }
    }

    public final QuickReplyActivity activity;
    public final SdkCoordinator settings;
    public final EditText input;
    public final int mode;
}
