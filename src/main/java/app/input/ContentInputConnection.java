/*
 * Wraps an InputConnection so rich content committed by the keyboard goes first to a
 * ContentCommitListener, and reaches the wrapped connection only when the listener declines it.
 */
package app.input;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.bridge.MultiRoleAdapter;
import app.buffer.ContentCommitListener;

public final class ContentInputConnection extends InputConnectionWrapper {

    public final ContentCommitListener callback;

    public ContentInputConnection(InputConnection inputConnection, ContentCommitListener contentCommitListener) {
        // false marks the wrapped target as fixed for this wrapper's life.
        super(inputConnection, false);
        this.callback = contentCommitListener;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        MultiRoleAdapter contentInfo = null;
        // InputContentInfo exists from API 25; below that, or for null input, the listener gets
        // null.
        if (inputContentInfo != null && Build.VERSION.SDK_INT >= 25) {
            contentInfo = new MultiRoleAdapter(new InputContentInfoWrapper(inputContentInfo), 21);
        }
        return this.callback.onCommitContent(contentInfo, i, bundle) || super.commitContent(inputContentInfo, i, bundle);
    }
}
