/*
 * Plain mutable holder for one packet: type, payload, an id defaulting to -1, namespace,
 * attachment count and encoded form.
 */
package app.packet;

import org.json.JSONArray;

public final class Packet {

    public Object data;
    public int id;

    public String namespace;

    public int attachments;

    public String encoded;
    public int type;

    public Packet(int type) {
        this.id = -1;
        this.type = type;
    }

    public Packet(int type, JSONArray data) {
        this.id = -1;
        this.type = type;
        this.data = data;
    }
}
