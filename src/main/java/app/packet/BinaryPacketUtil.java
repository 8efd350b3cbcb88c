/*
 * Converts JSON trees that hold raw byte arrays into pure-JSON trees plus a separate buffer list,
 * and back again. extractBinaries recurses through JSONArray and JSONObject values, building new
 * containers and swapping each byte[] for a {_placeholder: true, num: n} object, where n is that
 * buffer's position in the list. restoreBinaries walks a tree in place and swaps each placeholder
 * back for buffers[n]. Since num follows the order in which the arrays were met, the restoring
 * side must receive the buffers in that same order.
 */
package app.packet;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BinaryPacketUtil {
    public static final Logger logger = Logger.getLogger(BinaryPacketUtil.class.getName());

    // Replaces every byte[] with a placeholder object holding its index and collects the bytes in buffers.
    public static Object extractBinaries(Object value, ArrayList<byte[]> buffers) {
        if (value == null) {
            return null;
        }
        if (value instanceof byte[]) {
            JSONObject placeholder = new JSONObject();
            try {
                placeholder.put("_placeholder", true);
                // Reading size before add makes num the index the array is about to occupy.
                placeholder.put("num", buffers.size());
                buffers.add((byte[]) value);
                return placeholder;
            } catch (JSONException e) {
                logger.log(Level.WARNING, "An error occured while putting data to JSONObject", e);
                return null;
            }
        }
        if (value instanceof JSONArray) {
            JSONArray result = new JSONArray();
            JSONArray source = (JSONArray) value;
            int length = source.length();
            for (int i = 0; i < length; i++) {
                try {
                    result.put(i, extractBinaries(source.get(i), buffers));
                } catch (JSONException e) {
                    logger.log(Level.WARNING, "An error occured while putting packet data to JSONObject", e);
                    return null;
                }
            }
            return result;
        }
        if (!(value instanceof JSONObject)) {
            return value;
        }
        JSONObject result = new JSONObject();
        JSONObject source = (JSONObject) value;
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                result.put(key, extractBinaries(source.get(key), buffers));
            } catch (JSONException e) {
                logger.log(Level.WARNING, "An error occured while putting data to JSONObject", e);
                return null;
            }
        }
        return result;
    }

    // Puts the buffers back in place of their placeholders; an index out of range yields null.
    public static Object restoreBinaries(Object value, byte[][] buffers) {
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            int length = array.length();
            for (int i = 0; i < length; i++) {
                try {
                    array.put(i, restoreBinaries(array.get(i), buffers));
                } catch (JSONException e) {
                    logger.log(Level.WARNING, "An error occured while putting packet data to JSONObject", e);
                    return null;
                }
            }
        } else if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            if (object.optBoolean("_placeholder")) {
                // A missing or non-numeric num becomes -1 and so also yields null.
                int index = object.optInt("num", -1);
                if (index >= 0 && index < buffers.length) {
                    return buffers[index];
                }
                return null;
            }
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    object.put(key, restoreBinaries(object.get(key), buffers));
                } catch (JSONException e) {
                    logger.log(Level.WARNING, "An error occured while putting data to JSONObject", e);
                    return null;
                }
            }
        }
        return value;
    }
}
