/*
 * When the animated drawable this callback is registered on finishes, it hands a UiTask with code
 * 2 for the given MainActivity to runOnUiThread. runOnUiThread runs the task at once on the main
 * thread and queues it there otherwise.
 */
package ui;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import app.bridge2.UiTask;

import kr.co.wellevel.commerce.core.MainActivity;

/**
 * End of MainActivity's animated splash: the curtain and the splash views are hidden (UiTask 2),
 * as the timed splash of the other flavours does.
 */
public final class MainActivityAnimatableCallback extends Animatable2Compat.AnimationCallback {
    public final MainActivity activity;

    public MainActivityAnimatableCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        activity.runOnUiThread(new UiTask(activity, 2));
    }
}
