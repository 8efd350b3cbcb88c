package app.bridge2;

import callback.TaskCallback;

// TaskCallback without behaviour of its own.
public final class TaskCallbackStub implements TaskCallback {
    @Override
    public void onResult(Object result) {
    }
}
