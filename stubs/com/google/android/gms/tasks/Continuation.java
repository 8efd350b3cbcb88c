// Stand-in for the Play services Continuation, under its real name.
package com.google.android.gms.tasks;

public interface Continuation {
    /** The result of the next step, from the finished task. */
    Object then(Task task) throws Exception;
}
