// Stand-in for the Play services TaskCompletionSource, which the code calls under this renamed name:
// the producer side of a Task.
package tasks;

public class CompletionCallback {
    public final Task task = new Task();

    public void setResult(Object result) {
        task.setResult(result);
    }

    public void setException(Exception exception) {
        task.setException(exception);
    }
}
