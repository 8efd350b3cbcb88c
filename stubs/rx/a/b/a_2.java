// Stand-in for RxAndroid's AndroidSchedulers under its obfuscated name: a() = mainThread(),
// a real RxJava scheduler that runs its work on the main looper.
package rx.a.b;

import android.os.Handler;
import android.os.Looper;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public final class a_2 {
    private static Scheduler mainThread;

    private a_2() {
    }

    public static synchronized Scheduler a() {
        if (mainThread == null) {
            final Handler handler = new Handler(Looper.getMainLooper());
            mainThread = Schedulers.from(handler::post);
        }
        return mainThread;
    }
}
