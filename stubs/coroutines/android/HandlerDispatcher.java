// Stand-in for kotlinx-coroutines-android's HandlerContext (a dispatcher on an android Handler),
// which EventSendCallback kind 2 (its cancellation lambda) calls under this renamed name. Library
// internals the app's jobs never run (the app uses the real Dispatchers.Main).
package coroutines.android;

public class HandlerDispatcher {
    public final android.os.Handler handler;

    public HandlerDispatcher(android.os.Handler handler) {
        this.handler = handler;
    }
}
