/*
 * Performs blocking HTTP calls with HttpURLConnection and owns a two-thread pool that callers use
 * to run them off their own thread. execute writes an optional UTF-8 JSON body and reads the whole
 * response or error stream into a string. It throws for any status outside 200 to 299, after
 * reading the body, so the message can include it.
 */
package app.rest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The SDK's HTTP client (= RestApi): requests run on its executor through HttpURLConnection. */
public class RestClient {
    /**
     * A fixed pool of two threads: at most two requests run at once, and later ones wait in the
     * queue.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(2);

    /**
     * Sends the request, with a JSON body when body is not null, and returns the response body;
     * a status outside 2xx throws IOException.
     */
    public String execute(String method, String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(30000);
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // A status of 400 or more carries its body on the error stream, which can be null; the
            // null check below then leaves the text empty.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = stream.read(buffer)) != -1; ) {
                        bytes.write(buffer, 0, n);
                    }
                }
            }
            String text = bytes.toString("UTF-8");
            // A 3xx status that was not followed also fails; for example, a 304 throws IOException
            // "HTTP 304 ...".
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " " + url + ": " + text);
            }
            return text;
        } finally {
            connection.disconnect();
        }
    }
}
