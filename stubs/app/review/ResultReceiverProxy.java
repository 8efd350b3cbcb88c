// Stand-in for the Play Core review flow's ResultReceiver: completes the flow's task when the review
// dialog reports back.
package app.review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import tasks.CompletionCallback;

public class ResultReceiverProxy extends ResultReceiver {
    private final CompletionCallback callback;

    public ResultReceiverProxy(Handler handler, CompletionCallback callback) {
        super(handler);
        this.callback = callback;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        callback.setResult(null);
    }
}
