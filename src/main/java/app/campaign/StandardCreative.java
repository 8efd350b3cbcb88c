/*
 * Copies values out of a JSONObject once, in the constructor, into fields with fixed fallbacks. It
 * keeps the object itself as the sole basis of equality, hashing and toString. Missing text falls
 * back to Empty title, Empty message or an empty string. Missing flags fall back to false unless
 * noted below.
 */
package app.campaign;

import app.logging.Logger3;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StandardCreative {
    public final String accentColor;
    public final JSONArray actions;
    public final String bgColor;
    public final String bigImageUrl;
    /**
     * channelId is the one parsed field that is not final, so it can be reassigned after parsing.
     */
    public String channelId;
    public final boolean compatibleNetworkType;
    public final String deepLink;
    public final boolean headsUp;
    public final String imageUrl;
    public final JSONObject jsonObject;
    public final String message;
    public final boolean poll;
    public final JSONObject qgPayload;
    public final boolean q10Enabled;
    public final boolean resizeImage;
    public final long notificationId;
    public final String soundUrl;
    public final boolean showTextOnly;
    public final String subText;
    public final String textColor;
    public final String title;

    public StandardCreative(JSONObject jsonObject) {
        // jsonObject must be non-null, because this first optString call would otherwise throw a
        // NullPointerException.
        this.jsonObject = jsonObject;
        String channelId = jsonObject.optString("channelId", "");
        this.channelId = channelId;
        String accentColor = jsonObject.optString("accentColor", "");
        this.accentColor = accentColor;
        jsonObject.optBoolean("pileUp", false);
        String title = jsonObject.optString("title", "Empty title");
        this.title = title;
        String message = jsonObject.optString("message", "Empty message");
        this.message = message;
        String subText = jsonObject.optString("subText", "");
        this.subText = subText;
        this.headsUp = jsonObject.optBoolean("headsUp", false);
        String bgColor = jsonObject.optString("bgColor", "");
        this.bgColor = bgColor;
        String textColor = jsonObject.optString("textColor", "");
        this.textColor = textColor;
        String imageUrl = jsonObject.optString("imageUrl", "");
        this.imageUrl = imageUrl;
        // Three keys differ from their field names: q10CF, resize_image and
        // isCompatibleNetworkType. The last two default to true, so a missing key turns them on.
        this.q10Enabled = jsonObject.optBoolean("q10CF", false);
        this.resizeImage = jsonObject.optBoolean("resize_image", true);
        this.showTextOnly = jsonObject.optBoolean("showTextOnly", false);
        // -1 is the value when the key is missing or cannot be read as a number.
        this.notificationId = jsonObject.optLong("notificationId", -1);
        String deepLink = jsonObject.optString("deepLink", "");
        this.deepLink = deepLink;
        // actions and qgPayload stay null when the key is missing or holds another JSON type, so
        // readers must check for null.
        this.actions = jsonObject.optJSONArray("actions");
        this.poll = jsonObject.optBoolean("poll", false);
        String bigImageUrl = jsonObject.optString("bigImageUrl", "");
        this.bigImageUrl = bigImageUrl;
        this.compatibleNetworkType = jsonObject.optBoolean("isCompatibleNetworkType", true);
        String soundUrl = jsonObject.optString("soundUrl", "");
        this.soundUrl = soundUrl;
        this.qgPayload = jsonObject.optJSONObject("qgPayload");
        jsonObject.optString("bgColor2", "");
        jsonObject.optString("bgGif", "");
        Object[] objArr = {this.jsonObject};
        // The whole payload is logged at debug level on every construction.
        Logger3.logger.debug("jsonObject: %s", objArr);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StandardCreative)) {
            return false;
        }
        // Only the wrapped JSONObjects are compared, using JSONObject's own equals; the parsed
        // fields play no part.
        return Objects.equals(this.jsonObject, ((StandardCreative) obj).jsonObject);
    }

    @Override
    public final int hashCode() {
        // Matches equals, since both use only jsonObject.
        return this.jsonObject.hashCode();
    }

    @Override
    public final String toString() {
        return "StandardCreative(jsonObject=" + this.jsonObject + ')';
    }
}
