// Skeleton stand-in for Play services' messaging success continuation (passes the response bundle on) under a renamed name, a library internal that the app's jobs never
// run: only the members app.tls.TaggedHolder calls, with trivial bodies.
package messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Continuation;

public class ContinuationHolder implements Continuation {
    public static final ContinuationHolder INSTANCE = new ContinuationHolder();

    @Override
    public Object then(Task task) {
        return task.getResult();
    }
}
