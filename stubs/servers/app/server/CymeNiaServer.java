// Stand-in for the CymeNia real-time server (Socket.IO), on this machine through netty-socketio (a test-scope
// library): accepts sockets whose query apiKey is one the config server issued; answers "init" with
// {uuid, usid, sid} (the ones sent back when this server issued them, else new ones); keeps every event it
// receives ("init", "minevel_id", "conversion", "behaviors" and page events named with listen); pushes
// "external_campaign" {creative:{inApp}} to the connected apps on pushCampaign.
package app.server;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CymeNiaServer implements AutoCloseable {
    private final SocketIOServer server;
    private final int port;
    private final Set<String> issued = ConcurrentHashMap.newKeySet();
    private final List<JSONObject> received = new CopyOnWriteArrayList<>();

    /** apiKeys: app id -> the api key its config gives (the map stays shared with the config server). */
    public CymeNiaServer(Map<String, String> apiKeys) throws IOException {
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        server.addConnectListener(client -> {
            if (!apiKeys.containsValue(String.valueOf(client.getHandshakeData().getSingleUrlParam("apiKey")))) {
                client.disconnect();
            }
        });
        server.addEventListener("init", Object.class, (client, data, ack) -> {
            Object sent = keep("init", data);
            JSONObject init = sent instanceof JSONObject ? (JSONObject) sent : new JSONObject();
            ack.sendAckData(map(new JSONObject().put("uuid", reuseOrIssue(init.optString("uuid")))
                    .put("usid", reuseOrIssue(init.optString("usid"))).put("sid", reuseOrIssue(init.optString("sid")))));
        });
        for (String name : new String[] {"minevel_id", "conversion", "behaviors"}) listen(name);
        server.start();
    }

    /** The socket host of the remote config. */
    public String url() {
        return "http://127.0.0.1:" + port;
    }

    /** Accepts a page event of this name too (kept; an ack asked for gets {event, count} of that name so far). */
    public void listen(String name) {
        server.addEventListener(name, Object.class, (SocketIOClient client, Object data, AckRequest ack) -> {
            keep(name, data);
            if (ack.isAckRequested()) {
                ack.sendAckData(map(new JSONObject().put("event", name).put("count", eventNames().stream().filter(name::equals).count())));
            }
        });
    }

    /** Sends "external_campaign" {creative:{inApp}} to every connected app; answers how many got it. */
    public int pushCampaign(JSONObject inApp) throws JSONException {
        Map<String, Object> message = map(new JSONObject().put("creative", new JSONObject().put("inApp", inApp)));
        int count = 0;
        for (SocketIOClient client : server.getAllClients()) {
            client.sendEvent("external_campaign", message);
            count++;
        }
        return count;
    }

    /** The events received, oldest first: {"event": name, "data": JSON object, array or string}. */
    public List<JSONObject> received() {
        return new ArrayList<>(received);
    }

    public List<String> eventNames() {
        List<String> names = new ArrayList<>();
        for (JSONObject event : received) names.add(event.optString("event"));
        return names;
    }

    @Override
    public void close() {
        // Netty's graceful shutdown waits two quiet seconds: the caller need not.
        Thread stop = new Thread(server::stop, "cymenia-stop");
        stop.setDaemon(true);
        stop.start();
    }

    private Object keep(String name, Object data) throws JSONException {
        Object json = JSONObject.wrap(data);
        received.add(new JSONObject().put("event", name).put("data", json));
        return json;
    }

    private String reuseOrIssue(String id) {
        if (id.isEmpty() || !issued.contains(id)) {
            id = UUID.randomUUID().toString();
            issued.add(id);
        }
        return id;
    }

    /** JSON to the maps and lists the server's encoder writes. */
    private static Map<String, Object> map(JSONObject json) throws JSONException {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, java(json.get(key)));
        }
        return map;
    }

    private static Object java(Object value) throws JSONException {
        if (value instanceof JSONObject) return map((JSONObject) value);
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) list.add(java(((JSONArray) value).get(i)));
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
