// Stand-in for the Play Core ReviewManager (the in-app review service), which the code calls under this
// renamed name. No store here: start() answers a ReviewInfo whose intent opens the stand-in review dialog
// (PlayCoreDialogWrapperActivity), which reports back at once.
package app.tls;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.reviewinfo.ReviewInfoImpl;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.gms.tasks.Task;

public class TlsRequest {
    public final Context context;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public TlsRequest(Context context) {
        this.context = context.getApplicationContext();
    }

    /** requestReviewFlow: a task answering the ReviewInfo. */
    public Task start() {
        Intent intent = new Intent(context, PlayCoreDialogWrapperActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        return Task.forResult(new ReviewInfoImpl(pendingIntent, false));
    }
}
