/*
 * Timer task that issues the next remote config request. It raises the attempt number by one and
 * enqueues a GET through HttpParamUtils.enqueueGet with fresh success and error callbacks carrying
 * that number, so each request in a retry chain counts up one step.
 */
package analytics.config;

import b1.Queue;

import app.ipc.EventSender;

import app.setup2.RemoteConfigFetchHandler;

import app.util5.HttpParamUtils;

import java.util.TimerTask;

public final class RemoteConfigRetryTask extends TimerTask {

    public final int attempt;

    public final EventSender owner;

    public final RemoteConfigFetchHandler onSuccess;

    public final RemoteConfigFetchHandler onError;

    public RemoteConfigRetryTask(EventSender owner, RemoteConfigFetchHandler onSuccess, RemoteConfigFetchHandler onError, int attempt) {
        this.owner = owner;
        this.onSuccess = onSuccess;
        this.onError = onError;
        this.attempt = attempt;
    }

    @Override
    public  void run() {
        // Both new callbacks get the raised number, so any retry they trigger sees it. For
        // example, a task built with attempt 2 creates callbacks carrying 3.
        int nextAttempt = this.attempt + 1;
        EventSender owner = this.owner;
        HttpParamUtils.enqueueGet((Queue) owner.client, (String) owner.executor,
                new RemoteConfigSuccessCallback(owner, this.onSuccess, this.onError, nextAttempt),
                new RemoteConfigErrorCallback(owner, this.onSuccess, this.onError, nextAttempt), 48);
    }
}
