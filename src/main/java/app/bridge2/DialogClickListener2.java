/*
 * Handles a dialog button press with one listener class whose mode picks the action. Modes 0 and 1
 * both reach MainActivity through the AppWebViewClient's host and broadcast a finish to all
 * screens. Any other mode treats the target as a SheetFragment: it swaps in a fresh content view
 * built with createView(false) and shows the fragment's pending push message.
 */
package app.bridge2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import sheet.SheetFragment;
import sheet.PushMessage;

import kr.co.wellevel.commerce.core.MainActivity;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {

    public final int mode;
    public final Object target;

    public DialogClickListener2(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 1:
                ((MainActivity) ((AppWebViewClient) this.target).host).broadcastFinishAll();
                return;
            case 0:
                ((MainActivity) ((AppWebViewClient) this.target).host).broadcastFinishAll();
                return;
            default:
                SheetFragment fragment = (SheetFragment) this.target;
                View viewLoading = fragment.createView(false);
                Dialog sheetDialog = fragment.sheetDialog;
                // The sheet dialog may be absent, and then only the message step below runs.
                if (sheetDialog != null) {
                    sheetDialog.setContentView(viewLoading);
                }
                PushMessage pushMessage = fragment.pushMessage;
                if (pushMessage != null) {
                    fragment.showMessage(pushMessage);
                }
        }
    }

}
