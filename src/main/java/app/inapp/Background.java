/*
 * Immutable background description made of a type string, an RGBA hex string and an optional url,
 * with value equality and a JSON form that FBCreative embeds for hero, body and actions
 * backgrounds.
 */
package app.inapp;

import org.json.JSONException;
import org.json.JSONObject;

import app.cymenia.ScriptRunner;
import kotlin.jvm.internal.Intrinsics;


public final class Background {
    public final String type;
    public final String rgbaHex;
    public final String url;

    public Background(String str, String str2, String str3) {
        this.type = str;
        this.rgbaHex = str2;
        this.url = str3;
    }

    /**
     * The type goes out under the key _type. With org.json, putting a null value removes the key,
     * so a missing url or color is left out of the object instead of being written as JSON null.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("_type", this.type);
        jSONObject.put("rgbaHex", this.rgbaHex);
        jSONObject.put("url", this.url);
        return jSONObject;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Background)) {
            return false;
        }
        Background background = (Background) obj;
        return Intrinsics.areEqual(this.type, background.type) && Intrinsics.areEqual(this.rgbaHex, background.rgbaHex) && Intrinsics.areEqual(this.url, background.url);
    }

    @Override
    public final int hashCode() {
        // url is the only field hashed null-safely, contributing 0 when absent.
        int iCombineHash = ScriptRunner.combineHash(this.type.hashCode() * 31, 31, this.rgbaHex);
        String str = this.url;
        return iCombineHash + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return new StringBuilder("Background(type=").append(this.type).append(", rgbaHex=").append(this.rgbaHex).append(", url=").append(this.url).append(')').toString();
    }
}
