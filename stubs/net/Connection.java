// Stand-in for the Adobe Mobile SDK Connection (an HTTP response the SDK reads), called under this renamed name.
package net;

public interface Connection {
    java.io.InputStream getInputStream();
    void close();
    int getStatusCode();
    String getResponseMessage();
    String getHeader(String name);
}
