// Stand-in for a renamed library class (okio / ZXing / kotlin-reflect / Facebook SDK) as
// app.reporting.CodeWriter calls it: only the called members.
package app.ui;

import android.view.View;

public interface ViewListener {
    void onViewUpdated(View view);

    void onReset();
}
