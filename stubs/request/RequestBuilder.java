// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package request;

public class RequestBuilder {
    public RequestBuilder(boolean p0) {
    }
    public RequestBuilder() {
    }
    public Object tags;
    public Object url;
    public Object method;
    public Object body;
    public Object headers;
}
