/*
 * Logs the result of a Play services task. A failure is logged as a warning with its exception; a
 * success logs the token string.
 */
package listeners;

import android.util.Log;

import com.google.android.gms.tasks.Task;

/**
 * Completion listener of the application's requests; kind 6 takes the FCM registration token
 * requested at start and logs the outcome.
 */
public final class TaskListener implements com.google.android.gms.tasks.OnCompleteListener {
    public final int kind;

    public TaskListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        if (!task.isSuccessful()) {
            Log.w("FCM", "Fetching FCM registration token failed", task.getException());
            return;
        }
        // getResult is reached only after the success check, because it throws for a failed task.
        Log.d("FCM", "FCM registration token: " + task.getResult());
    }
}
