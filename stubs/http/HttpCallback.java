// Stand-in for the Kakao SDK HTTP call callback (retrofit Callback shape), called under this renamed name.
package http;

public interface HttpCallback {
    void onResponse(http.HttpCall call, http.TripleHolder response);
    void onFailure(http.HttpCall call, Throwable th);
}
