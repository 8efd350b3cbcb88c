// Stand-in for the support library's android.support.design.widget.Snackbar (make, setAction,
// setActionTextColor, show, dismiss): shows the message and an optional action as a bar at the bottom
// of the window's content, on Android's own views.
package android.support.design.widget;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final LinearLayout bar;
    private final Button action;
    private final int duration;

    private Snackbar(View view, CharSequence text, int duration) {
        this.duration = duration;
        ViewGroup found = null;
        // Walks up to the content view or the topmost ancestor, though the support library stops
        // first at a CoordinatorLayout.
        for (ViewParent p = view instanceof ViewGroup ? (ViewGroup) view : view.getParent(); p instanceof ViewGroup; p = p.getParent()) {
            found = (ViewGroup) p;
            if (found.getId() == android.R.id.content) break;
        }
        parent = found;
        bar = new LinearLayout(view.getContext());
        bar.setBackgroundColor(Color.rgb(0x32, 0x32, 0x32));
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView message = new TextView(view.getContext());
        message.setTextColor(Color.WHITE);
        message.setText(text);
        message.setPadding(24, 24, 24, 24);
        bar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        action = new Button(view.getContext());
        action.setVisibility(View.GONE);
        bar.addView(action);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(view, text, duration);
    }

    public static Snackbar make(View view, int textId, int duration) {
        return make(view, view.getResources().getText(textId), duration);
    }

    public Snackbar setAction(int textId, View.OnClickListener listener) {
        action.setText(textId);
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(v -> {
            listener.onClick(v);
            dismiss();
        });
        return this;
    }

    public Snackbar setActionTextColor(int color) {
        action.setTextColor(color);
        return this;
    }

    public void show() {
        // With no parent found, show does nothing here, though the support library's make throws
        // IllegalArgumentException.
        if (parent == null || bar.getParent() != null) return;
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (duration != LENGTH_INDEFINITE) bar.postDelayed(this::dismiss, duration == LENGTH_LONG ? 2750 : 1500);
    }

    public void dismiss() {
        if (parent != null) parent.removeView(bar);
    }
}
