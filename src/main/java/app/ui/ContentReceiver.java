/*
 * Inserts received content into a TextView's editable text itself, except for content from the
 * input method, which is handed back untouched. The first usable clip item replaces the current
 * selection, and each later one is inserted at the selection end after a newline.
 */
package app.ui;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentListener;

public final class ContentReceiver implements OnReceiveContentListener {
    @Override // androidx.core.view.OnReceiveContentListener
    public final ContentInfoCompat onReceiveContent(View view, ContentInfoCompat arrayUtil) {
        // Level 3 is DEBUG, so the payload is logged only when debug logging is enabled for this
        // tag.
        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: " + arrayUtil);
        }
        ContentInfoCompat contentInfo = arrayUtil;
        // Source 2 is the input method; that payload is returned so the next handler processes it.
        if (contentInfo.getSource() != 2) {
            ClipData clipData = contentInfo.getClip();
            int iU = contentInfo.getFlags();
            // Precondition: the view must be a TextView whose text is an Editable, or these casts
            // throw.
            TextView textView = (TextView) view;
            Editable editable = (Editable) textView.getText();
            Context context = textView.getContext();
            boolean z = false;
            for (int i = 0; i < clipData.getItemCount(); i++) {
                ClipData.Item itemAt = clipData.getItemAt(i);
                CharSequence charSequenceCoerceToText;
                if ((iU & 1) != 0) {
                    // Plain text requested: drop any styling spans.
                    charSequenceCoerceToText = itemAt.coerceToText(context);
                    if (charSequenceCoerceToText instanceof Spanned) {
                        charSequenceCoerceToText = charSequenceCoerceToText.toString();
                    }
                } else {
                    charSequenceCoerceToText = itemAt.coerceToStyledText(context);
                }
                // Items that coerce to null are skipped without setting z, so the next usable item
                // still replaces the selection.
                if (charSequenceCoerceToText != null) {
                    if (z) {
                        int selectionEnd = Selection.getSelectionEnd(editable);
                        editable.insert(selectionEnd, "\n");
                        editable.insert(Selection.getSelectionEnd(editable), charSequenceCoerceToText);
                    } else {
                        int selectionStart = Selection.getSelectionStart(editable);
                        int selectionEnd2 = Selection.getSelectionEnd(editable);
                        // Orders and clamps the bounds, since a selection can run backwards and
                        // getSelectionStart returns -1 when there is none: a selection from 5 back
                        // to 2 replaces 2..5, and a missing one inserts at 0.
                        int iMax = Math.max(0, Math.min(selectionStart, selectionEnd2));
                        int iMax2 = Math.max(0, Math.max(selectionStart, selectionEnd2));
                        Selection.setSelection(editable, iMax2);
                        editable.replace(iMax, iMax2, charSequenceCoerceToText);
                        z = true;
                    }
                }
            }
            // Returning null tells the caller the whole payload was consumed.
            return null;
        }
        return arrayUtil;
    }
}
