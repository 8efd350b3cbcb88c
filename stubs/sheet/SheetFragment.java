// Stand-in for a bottom-sheet fragment that shows a push message, which the code drives under this
// renamed name: createView(loading) makes a spinner or the message view, showMessage puts a
// message into the sheet's dialog.
package sheet;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.view.View;

import androidx.fragment.app.DialogFragment;

public class SheetFragment extends DialogFragment {
    public Dialog sheetDialog;
    public PushMessage pushMessage;

    public View createView(boolean loading) {
        Context context = requireContext();
        return loading ? new ProgressBar(context) : new TextView(context);
    }

    public void showMessage(PushMessage message) {
        pushMessage = message;
        if (sheetDialog != null) {
            TextView text = new TextView(sheetDialog.getContext());
            text.setText(message.title + "\n" + message.body);
            sheetDialog.setContentView(text);
        }
    }
}
