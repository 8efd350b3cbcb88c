/*
 * Immutable value object for one action entry: two colors, a border width, a tag, optional content
 * and a url. FBCreative.toJson writes each of these fields out under the same names, and equality,
 * hash and text form cover all six fields.
 */
package app.inapp;

import app.cymenia.ScriptRunner;
import kotlin.jvm.internal.Intrinsics;


public final class Action {
    public final String backgroundColor;
    public final float borderWidth;
    public final String borderColor;
    public final String qgTag;
    public final Content content;
    public final String url;

    public Action(String str, float f, String str2, String str3, Content content, String str4) {
        this.backgroundColor = str;
        this.borderWidth = f;
        this.borderColor = str2;
        this.qgTag = str3;
        this.content = content;
        this.url = str4;
    }

    /**
     * Compares every field. Strings and content go through Intrinsics.areEqual, which treats two
     * nulls as equal, while borderWidth uses Float.compare, so NaN matches NaN but 0.0f and -0.0f
     * differ.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Action)) {
            return false;
        }
        Action action = (Action) obj;
        if (!Intrinsics.areEqual(this.backgroundColor, action.backgroundColor) || Float.compare(this.borderWidth, action.borderWidth) != 0 || !Intrinsics.areEqual(this.borderColor, action.borderColor) || !Intrinsics.areEqual(this.qgTag, action.qgTag) || !Intrinsics.areEqual(this.content, action.content) || !Intrinsics.areEqual(this.url, action.url)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in declaration order with multiplier 31, passing the two middle strings
     * through ScriptRunner.combineHash, and a null content contributes 0; Float.hashCode agrees
     * with the Float.compare rule used in equals.
     */
    @Override
    public final int hashCode() {
        int iHashCode = (Float.hashCode(this.borderWidth) + (this.backgroundColor.hashCode() * 31)) * 31;
        int iCombineHash = ScriptRunner.combineHash(ScriptRunner.combineHash(iHashCode, 31, this.borderColor), 31, this.qgTag);
        Content content = this.content;
        return this.url.hashCode() + ((iCombineHash + (content == null ? 0 : content.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Action(backgroundColor=");
        sb.append(this.backgroundColor);
        sb.append(", borderWidth=");
        sb.append(this.borderWidth);
        sb.append(", borderColor=");
        sb.append(this.borderColor);
        sb.append(", qgTag=");
        sb.append(this.qgTag);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(", url=");
        return sb.append(this.url).append(')').toString();
    }
}
