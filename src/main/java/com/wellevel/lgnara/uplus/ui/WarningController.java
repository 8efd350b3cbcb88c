package com.wellevel.lgnara.uplus.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The login input's feedback: the help text while typing, the warning for a wrong input, and the login
 * button once the input is complete and valid.
 */
public class WarningController {
    public EditText editText;
    public Button button;
    public TextView warningText;
    public TextView helpText;

    public WarningController(Context context) {
    }

    /** The help text shown while the input is incomplete. */
    public void setWarningVisibility(int visibility) {
        helpText.setVisibility(visibility);
    }

    /** Incomplete or wrong input: no warning, no login button. */
    public void hideWarning() {
        warningText.setVisibility(View.INVISIBLE);
        button.setVisibility(View.INVISIBLE);
    }

    /** Valid input: no warning, the login button. */
    public void showWarning() {
        warningText.setVisibility(View.INVISIBLE);
        button.setVisibility(View.VISIBLE);
    }

    public void showWarningText() {
        warningText.setVisibility(View.VISIBLE);
    }
}
