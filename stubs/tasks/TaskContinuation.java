// Stand-in for the Play services Continuation, which the code calls under this renamed name.
package tasks;

public interface TaskContinuation {
    /** Continuation.then: the result of the next step, from the finished task. */
    Object handleBundle(Task task) throws Exception;
}
