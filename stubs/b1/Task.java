// Stand-in for the SDK's obfuscated HTTP request (b1.Task), done with HttpURLConnection: a 2xx
// answer goes to listener(JSON body or null when empty, headers), anything else to error.
package b1;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public class Task implements Runnable {
    public final Queue queue;
    public final String method;
    public final String url;
    public final Map<?, ?> headers;
    public final JSONObject params;
    public final Function2 listener;
    public final Function1 error;
    public final Integer connectTimeout;

    public Task(Queue queue, String method, String url, Map<?, ?> headers, JSONObject params, Function2 listener, Function1 error, Integer connectTimeout) {
        this.queue = queue;
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.params = params;
        this.listener = listener;
        this.error = error;
        this.connectTimeout = connectTimeout;
    }

    @Override
    public void run() {
        Map<String, String> responseHeaders = new HashMap<>();
        JSONObject json;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            if (connectTimeout != null) {
                connection.setConnectTimeout(connectTimeout * 1000);
            }
            if (headers != null) {
                for (Map.Entry<?, ?> header : headers.entrySet()) {
                    connection.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
                }
            }
            if (params != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(params.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    responseHeaders.put(header.getKey(), header.getValue().get(0));
                }
            }
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " " + method + " " + url);
            }
            String body = read(connection.getInputStream());
            connection.disconnect();
            json = body.trim().isEmpty() ? null : new JSONObject(body);
        } catch (Throwable t) {
            if (error != null) {
                error.invoke(t);
            }
            return;
        }
        if (listener != null) {
            listener.invoke(json, responseHeaders);
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = stream.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
