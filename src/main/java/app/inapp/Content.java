/*
 * Value object for one styled text element: color, size, type, text, alignment, font and a second
 * text. toJson flattens it into a JSONObject. equals, hashCode and toString all follow the same
 * seven-field order, so instances with equal fields compare and hash alike.
 */
package app.inapp;

import org.json.JSONException;
import org.json.JSONObject;

import app.cymenia.ScriptRunner;
import kotlin.jvm.internal.Intrinsics;

public final class Content {
    public final String color;
    public final int size;
    public final String type;
    public final String text;
    public final String align;
    public final String font;
    public final String textV2;

    public Content(String color, int size, String type, String text, String align, String font, String textV2) {
        this.color = color;
        this.size = size;
        this.type = type;
        this.text = text;
        this.align = align;
        this.font = font;
        this.textV2 = textV2;
    }

    /**
     * Keys match the field names except type, which is written under "_type", and a reader must
     * use that key. A null value passed to put removes the key, so a null font or textV2 is simply
     * absent from the output.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("color", this.color);
        json.put("size", this.size);
        json.put("_type", this.type);
        json.put("text", this.text);
        json.put("align", this.align);
        json.put("font", this.font);
        json.put("textV2", this.textV2);
        return json;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Content)) {
            return false;
        }
        Content content = (Content) obj;
        if (!Intrinsics.areEqual(this.color, content.color)) {
            return false;
        }
        if (this.size != content.size) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, content.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, content.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.align, content.align)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.font, content.font)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.textV2, content.textV2)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // hashCode dereferences color, so color must be non-null here. The next four strings go
        // through ScriptRunner.combineHash with multiplier 31. textV2 is added last and counts 0
        // when null.
        int colorHash = this.color.hashCode();
        return (this.textV2 == null ? 0 : this.textV2.hashCode()) + ScriptRunner.combineHash(ScriptRunner.combineHash(ScriptRunner.combineHash(ScriptRunner.combineHash((Integer.hashCode(this.size) + (colorHash * 31)) * 31, 31, this.type), 31, this.text), 31, this.align), 31, this.font);
    }

    public final String toString() {
        return "Content(color=" + this.color + ", size=" + this.size + ", type=" + this.type + ", text=" + this.text + ", align=" + this.align + ", font=" + this.font + ", textV2=" + this.textV2 + ')';
    }
}
