/*
 * Responds to a cancelled dialog with one listener class that serves three owners, chosen by mode.
 * Mode 1 closes an ActivityMyLgId. Mode 0 answers MainActivity's pending WebView file chooser with
 * null. Any other mode cancels a BottomSheet. The target passed in must match the mode, because
 * each branch casts it to that branch's type.
 */
package app.bridge2;

import bottomsheet.BottomSheet;

import android.content.DialogInterface;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.wellevel.mylgid.activity.ActivityMyLgId;

import kr.co.wellevel.commerce.core.MainActivity;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final int mode;
    public final Object target;

    public DialogCancelListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (this.mode) {
            case 1:
                ActivityMyLgId activity = (ActivityMyLgId) this.target;
                activity.finish();
                return;
            // Answering null tells the WebView the chooser was cancelled; the callback is then
            // spent.
            case 0:
                MainActivity host = (MainActivity) this.target;
                // Any exception from the callback is swallowed, so the cancel still completes
                // without crashing the dialog's dismissal.
                try {
                    ValueCallback<Uri[]> valueCallback = host.filePathCallback;
                    if (valueCallback != null) {
                        valueCallback.onReceiveValue(null);
                        host.filePathCallback = null;
                    }
                } catch (Exception ignored) {
                }
                return;
            default:
                BottomSheet sheet = (BottomSheet) this.target;
                sheet.cancel();
        }
    }

}
