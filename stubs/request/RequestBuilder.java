// Skeleton stand-in for okhttp's Request.Builder as app.crypto.CryptoManager (its kind 1, okhttp's
// Request, merged) fills it: the builder's fields, which okhttp keeps internal. The app's jobs never
// rebuild a request through it.
package request;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

public class RequestBuilder {
    public HttpUrl url;
    public String method = "GET";
    public Headers.Builder headers = new Headers.Builder();
    public RequestBody body;
    public Map tags;

    public RequestBuilder(boolean unused) {
    }
}
