// Stand-in for the Play Core review flow's ResultReceiver: completes the flow's task when the review
// dialog reports back.
package app.review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

public class ResultReceiverProxy extends ResultReceiver {
    private final TaskCompletionSource callback;

    public ResultReceiverProxy(Handler handler, TaskCompletionSource callback) {
        super(handler);
        this.callback = callback;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        callback.setResult(null);
    }
}
