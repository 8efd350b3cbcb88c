/*
 * One layout serves both input modes. onCreate reads the intent's type and digits once, then
 * attaches a different set of watchers and listeners to the input, the error button and the submit
 * button. Each listener receives this activity. The int given to ErrorClickListener and
 * SubmitClickListener selects their mode: 0 for email, 1 for phone. Email mode is checked as the
 * text changes; phone mode can also submit from the keyboard's action key.
 */
package com.minevel.aiqua.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import app.campaign.ClearButtonWatcher;
import app.campaign.EmailTextWatcher;
import app.campaign.ErrorClickListener;
import app.campaign.FocusChangeHandler;
import app.campaign.SdkCoordinator;
import app.campaign.SearchSubmitListener;
import app.campaign.SubmitClickListener;

/**
 * Asks the user for an e-mail address (extra "type" = "email") or a phone number of as many digits
 * as the extra "digits" gives (10 by default) and stores it in the profile (qgEmail / qgPhoneNumber). The
 * submit button shows only once the input is valid; before that the error button explains why.
 */
public class QuickReplyActivity extends Activity {
    /** The digit count a phone number must have. */
    public int digits;
    public EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aiq_quick_reply);
        // Any type other than "email", including none, gives phone mode.
        boolean email = "email".equals(getIntent().getStringExtra("type"));
        // Set before any listener is created, so none of them can run with an unset count.
        digits = getIntent().getIntExtra("digits", 10);
        TextView title = findViewById(R.id.aiq_quick_reply_title);
        input = findViewById(R.id.aiq_quick_reply_input);
        ImageButton error = findViewById(R.id.aiq_quick_reply_error);
        ImageButton submit = findViewById(R.id.aiq_quick_reply_submit);
        SdkCoordinator coordinator = SdkCoordinator.getInstance(this);
        if (email) {
            title.setText(R.string.aiq_quick_reply_email);
            // The email variation only asks for an email keyboard layout; validity is judged by
            // EmailTextWatcher.
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            input.addTextChangedListener(new EmailTextWatcher(this, input, error, submit));
            error.setOnClickListener(new ErrorClickListener(this, 0));
            submit.setOnClickListener(new SubmitClickListener(this, input, coordinator, 0));
        } else {
            title.setText(R.string.aiq_quick_reply_phone);
            // The phone class shows a dial-pad keyboard but does not cap the length; the digit
            // count is left to the listeners.
            input.setInputType(InputType.TYPE_CLASS_PHONE);
            input.addTextChangedListener(new ClearButtonWatcher(this, error, submit));
            // Only phone mode submits from the keyboard's action key.
            input.setOnEditorActionListener(new SearchSubmitListener(this, input, submit, error));
            error.setOnClickListener(new ErrorClickListener(this, 1));
            submit.setOnClickListener(new SubmitClickListener(this, input, coordinator, 1));
        }
        // The same focus handler is attached in both modes.
        input.setOnFocusChangeListener(new FocusChangeHandler(this, 0));
        // The input takes focus on open so the user can type at once.
        input.requestFocus();
    }
}
