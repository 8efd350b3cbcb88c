// Stand-in for a library class that CallbackAdapter calls under this renamed name: only the members the code calls.
package handlers;

public interface Interceptor {
    handlers.Interceptor getResponseHandler(requests.RequestData requestData, requests.RequestMeta requestMeta);
}
