package app.campaign;

import android.view.View;
import android.widget.Toast;

import com.minevel.aiqua.sdk.QuickReplyActivity;

/**
 * Mode 0 shows the email format message; any other mode shows the digit count message built from
 * the activity's field digits.
 */
public final class ErrorClickListener implements View.OnClickListener {

    public ErrorClickListener(final QuickReplyActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.mode) {
        case 0:
            Toast.makeText(this.activity, "E-Mail format is incorrect.", Toast.LENGTH_LONG).show();
            return;
        default:
            Toast.makeText(this.activity, "Number must be " + this.activity.digits + " digits long", Toast.LENGTH_LONG).show();
        }
    }

    public final QuickReplyActivity activity;
    public final int mode;
}
