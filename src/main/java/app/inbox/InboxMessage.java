/*
 * Models one inbox message and the shared in-memory inbox, a TreeMap keyed by notification id so
 * iteration is sorted by key. save copies each known message's status onto the received message of
 * the same key and serializes them all to one JSON object. Only when that succeeds does it swap
 * the in-memory map and write the JSON to preferences. A new message starts as unread.
 */
package app.inbox;

import android.content.Context;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import app.campaign.SdkUtils;
import app.logging.Logger3;

/**
 * An inbox campaign (= InboxItem); the inbox is kept in memory and stored in the SDK preference
 * "AIQ_INBOX" as a JSON object by notification id. Times are in seconds.
 */
public final class InboxMessage {
    /**
     * save holds this map's own lock while merging statuses and replacing the contents.
     */
    public static final TreeMap<String, InboxMessage> messages = new TreeMap<>();
    public final String notificationId;
    public final String image;
    public final String deepLink;
    public final String title;
    public final String text;
    public final JSONObject qgPayload;
    public final long startTime;
    public final long endTime;
    /**
     * Not final: save overwrites it with the status of the already-known message stored under the
     * same key.
     */
    public String status = "unread";

    public InboxMessage(String notificationId, String image, String deepLink, String title, String text, JSONObject qgPayload,
            long startTime, long endTime) {
        this.notificationId = notificationId;
        this.image = image;
        this.deepLink = deepLink;
        this.title = title;
        this.text = text;
        this.qgPayload = qgPayload;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /** Replaces the inbox by the received messages; a message already known keeps its status. */
    public static void save(Context context, Map<String, InboxMessage> received) {
        JSONObject inbox = new JSONObject();
        synchronized (messages) {
            try {
                for (Map.Entry<String, InboxMessage> entry : received.entrySet()) {
                    InboxMessage message = entry.getValue();
                    InboxMessage known = messages.get(entry.getKey());
                    if (known != null) {
                        // Copying the known status onto the received object keeps a message that
                        // was already read marked as read after a refresh; the received objects
                        // themselves are changed.
                        message.status = known.status;
                    }
                    // The outer JSON key is the map key, which the code does not require to equal
                    // notificationId; a null field is left out, because JSONObject.put with null
                    // removes the name.
                    inbox.put(entry.getKey(), new JSONObject().put("notificationId", message.notificationId)
                            .put("image", message.image).put("deepLink", message.deepLink).put("title", message.title)
                            .put("text", message.text).put("qgPayload", message.qgPayload).put("startTime", message.startTime)
                            .put("endTime", message.endTime).put("status", message.status));
                }
            } catch (Throwable th) {
                Logger3.logger.error(th, "save inbox failed");
                // On any failure nothing changes: the in-memory inbox and the stored preference
                // both keep their old contents.
                return;
            }
            messages.clear();
            messages.putAll(received);
        }
        // The preference is written after the lock is released, from JSON built out of the same
        // received map that was just installed.
        SdkUtils.setStringPreference(context, "AIQ_INBOX", inbox.toString());
    }
}
