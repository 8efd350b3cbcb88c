// Stand-in for the answer of the SDK's obfuscated HTTP request helper (see HttpRequest).
package http;

public class HttpResponse {
    public int statusCode;
    public String body;
    public boolean failed;
    public Exception error;
}
