// Stand-in for androidx.core InputConnectionCompat.OnCommitContentListener, called under this renamed name.
package app.buffer;

import android.os.Bundle;

public interface ContentCommitListener {
    /** True when the content was accepted; the connection then does not pass it on. */
    boolean onCommitContent(Object inputContentInfo, int flags, Bundle opts);
}
