// Stand-in for the Play services OnCompleteListener, which the code calls under this renamed name.
package tasks;

public interface TaskListener {
    /** Play services OnCompleteListener.onComplete: called once the task is complete. */
    void release(Task task);
}
