/*
 * Shows or dismisses the single progress dialog kept in the activity's sessionHelper field. Both
 * branches lock on the activity, so a show and a dismiss cannot interleave. A show creates a
 * dialog only when none is held, so repeated shows do not stack dialogs.
 */
package app.bridge2;

import progress.ProgressDialog;

import kr.co.wellevel.commerce.core.BaseActivity;

public final class ProgressDialogTask implements Runnable {

    public final int mode;
    public final BaseActivity activity;

    public ProgressDialogTask(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Mode 0 dismisses the progress dialog; any other mode shows it.
    @Override
    public final void run() {
        switch (mode) {
            default:
                synchronized (this.activity) {
                    try {
                        if (this.activity.sessionHelper == null) {
                            this.activity.sessionHelper = new ProgressDialog(this.activity);
                            this.activity.sessionHelper.show();
                        }
                    } catch (Exception e) {
                    }
                }
                return;
            case 0:
                synchronized (this.activity) {
                    try {
                        if (activity.sessionHelper != null) {
                            activity.sessionHelper.dismiss();
                        }
                        // The field is cleared even when the dismiss branch finds nothing, so the
                        // next show always creates a fresh dialog.
                        activity.sessionHelper = null;
                    } catch (Exception e) {
                    }
                }
        }
    }

}
