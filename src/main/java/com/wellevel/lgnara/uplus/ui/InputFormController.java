package com.wellevel.lgnara.uplus.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

/**
 * Shows the login form: the login type, the input and the footer.
 */
public class InputFormController {
    private final View[] views;
    private final EditText input;

    public InputFormController(Context context, Spinner spinner, EditText input, View footer) {
        this.input = input;
        this.views = new View[] {spinner, input, footer};
    }

    public void show() {
        for (View view : views) {
            view.setAlpha(0f);
            view.setVisibility(View.VISIBLE);
            view.animate().alpha(1f).setDuration(300);
        }
        input.requestFocus();
    }
}
