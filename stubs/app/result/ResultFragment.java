// Stand-in for the Facebook SDK's LoginFragment, which EventSendCallback kind 6 (its activity-result
// lambda) calls under this renamed name. Skeleton of library internals the app's jobs never run.
package app.result;

public class ResultFragment {
    public ResultHandler resultHandler;

    public ResultHandler getResultHandler() {
        return resultHandler;
    }
}
