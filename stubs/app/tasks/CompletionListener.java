// Stand-in for the Play services Continuation as the FCM code names it: the next step from a finished task.
package app.tasks;

public interface CompletionListener {
    Object continueWithResult(com.google.android.gms.tasks.Task task);
}
