// Stand-in for the Play services OnCompleteListener, under its real name.
package com.google.android.gms.tasks;

public interface OnCompleteListener {
    /** Called once the task is complete. */
    void onComplete(Task task);
}
