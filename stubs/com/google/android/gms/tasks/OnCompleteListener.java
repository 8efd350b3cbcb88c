// Stand-in for the Play services OnCompleteListener, under its real name.
package com.google.android.gms.tasks;

public interface OnCompleteListener {
    /** Play services OnCompleteListener.onComplete: called once the task is complete. */
    void release(Task task);
}
