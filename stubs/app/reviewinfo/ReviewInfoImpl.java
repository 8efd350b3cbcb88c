// Stand-in for the Play Core review info: the intent that opens the review dialog, or a no-op one.
package app.reviewinfo;

import android.app.PendingIntent;

public class ReviewInfoImpl extends ReviewInfo {
    public final boolean noOp;
    public final PendingIntent pendingIntent;

    public ReviewInfoImpl(PendingIntent pendingIntent, boolean noOp) {
        this.pendingIntent = pendingIntent;
        this.noOp = noOp;
    }
}
