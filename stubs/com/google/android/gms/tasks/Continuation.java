// Stand-in for the Play services Continuation, under its real name.
package com.google.android.gms.tasks;

public interface Continuation {
    /** Continuation.then: the result of the next step, from the finished task. */
    Object handleBundle(Task task) throws Exception;
}
