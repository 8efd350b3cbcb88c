// Stand-in for the Play services Task (com.google.android.gms.tasks.Task), under its real name: a
// result that completes once; listeners added before or after completion are called once, on the
// main thread unless an executor is given.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task {
    private boolean complete;
    private Object result;
    private Exception exception;
    private final List<Runnable> pending = new ArrayList<>();

    public static Task forResult(Object result) {
        Task task = new Task();
        task.setResult(result);
        return task;
    }

    public static Task forException(Exception exception) {
        Task task = new Task();
        task.setException(exception);
        return task;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Object getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            // Plain RuntimeException here; Play services throws RuntimeExecutionException, its
            // subclass, with the task's exception as cause.
            throw new RuntimeException(exception);
        }
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public void setResult(Object result) {
        finish(result, null);
    }

    public void setException(Exception exception) {
        finish(null, exception);
    }

    private void finish(Object result, Exception exception) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable r : toRun) {
            r.run();
        }
    }

    public Task addOnCompleteListener(Executor executor, OnCompleteListener listener) {
        Runnable call = () -> executor.execute(() -> listener.onComplete(this));
        synchronized (this) {
            if (!complete) {
                pending.add(call);
                return this;
            }
        }
        call.run();
        return this;
    }

    public Task addOnCompleteListener(OnCompleteListener listener) {
        return addOnCompleteListener(new Handler(Looper.getMainLooper())::post, listener);
    }

    /** As the real one: the listener is posted to the main thread (the activity's). */
    public Task addOnCompleteListener(Activity activity, OnCompleteListener listener) {
        // The listener stays registered here; Play services removes it when the activity stops, so
        // here it may still run after onStop.
        return addOnCompleteListener(listener);
    }

    /**
     * continueWith(executor, continuation): a new task that completes with what the continuation
     * returns for this task once it is complete (run on the executor), or fails with what it throws.
     */
    public Task continueWith(Executor executor, Continuation continuation) {
        Task next = new Task();
        addOnCompleteListener(executor, done -> {
            try {
                next.setResult(continuation.then(done));
            } catch (Exception e) {
                next.setException(e);
            }
        });
        return next;
    }

    /** continueWith with the continuation first, as the messaging code (app.tls.TaggedHolder) calls it. */
    public Task continueWith(Continuation continuation, Executor executor) {
        return continueWith(executor, continuation);
    }
}
