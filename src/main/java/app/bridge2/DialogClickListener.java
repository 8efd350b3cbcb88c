/*
 * Click handler for a dialog button. Every click, whatever its stored `which` code or the pressed
 * button index, asks the given activity to `broadcastFinishAll`.
 */
package app.bridge2;

import android.content.DialogInterface;

import kr.co.wellevel.commerce.core.BaseActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final BaseActivity activity;
    public final int which;

    public DialogClickListener(BaseActivity activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    /**
     * The button index `i2` and the dialog are never read; only the constructor's activity
     * matters.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        BaseActivity baseActivity;
        // All three branches, including default, make the same call, so the `which` passed to the
        // constructor does not change the outcome.
        switch (this.which) {
            case 0:
                baseActivity = this.activity;
                baseActivity.broadcastFinishAll();
                break;
            case 1:
                baseActivity = this.activity;
                baseActivity.broadcastFinishAll();
                break;
            default:
                baseActivity = this.activity;
                baseActivity.broadcastFinishAll();
                break;
        }
    }
}
