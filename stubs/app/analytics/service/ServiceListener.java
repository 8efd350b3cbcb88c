// Skeleton stand-in for a Google Analytics for Firebase measurement internal (renamed) that CallbackAdapter calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package app.analytics.service;

public interface ServiceListener {
    Object parseRegistrationId(com.google.android.gms.tasks.Task task) throws java.io.IOException;
    void logErrorEvent(android.os.Bundle bundle, String str);
    void handleResponse(String name, int status, Throwable error, byte[] data, java.util.Map headers);
    int available();
    int getTopOffset(android.view.View view);
    android.view.View getChildAt(int i);
    void onRequestFinished();
    void onRequestStart(requests.RequestMeta requestMeta, progress.RequestStartInfo requestStartInfo);
    void onRequestUpdate(requests.RequestMeta requestMeta, requests.RequestData requestData, requests.RequestMeta requestMeta2);
    void writeValue(java.io.Serializable serializable);
    void onRequestProgress(requests.RequestMeta requestMeta, Object value);
    handlers.ValueHandler getHandler(requests.RequestMeta requestMeta);
    void onCancel();
    void onResponse(calls.Call call, calls.Response response);
    void onFailure(calls.Call call, Throwable error);
    callbacks.Callback createCallback();
    int getCount();
    int getBottomOffset(android.view.View view);
}
