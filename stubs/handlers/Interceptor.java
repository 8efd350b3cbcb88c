// Skeleton stand-in for a network-stack internal (renamed) that CallbackAdapter calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package handlers;

public interface Interceptor {
    handlers.Interceptor getResponseHandler(requests.RequestData requestData, requests.RequestMeta requestMeta);
}
