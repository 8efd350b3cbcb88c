// Stand-in for the Play services Tasks helper, called under this renamed name.
package app.taskutil;

import com.google.android.gms.tasks.Task;

public class TaskUtils {
    public static Task forResult(Object result) {
        return Task.forResult(result);
    }
}
