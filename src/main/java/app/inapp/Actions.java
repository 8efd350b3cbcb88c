/*
 * Immutable layout description for a row of action buttons: an optional background, insets,
 * height, corner radius, two style strings and the ordered list of Action entries.
 * FBCreative.toJson serializes it field by field and writes the list as a JSON array.
 */
package app.inapp;

import java.util.ArrayList;

import app.cymenia.ScriptRunner;
import kotlin.jvm.internal.Intrinsics;

public final class Actions {
    public final Background background;
    public final float contentInset;
    public final float cornerRadius;
    public final float height;
    public final String layoutStyle;
    public final String style;
    public final float topInset;
    /**
     * Order matters, because equals compares this list with ArrayList.equals, element by element
     * through Action.equals.
     */
    public final ArrayList<Action> actions;

    /**
     * Arguments are not in field order: the second string is layoutStyle, and the three trailing
     * floats are topInset, height and cornerRadius.
     */
    public Actions(Background background, float f, String str, String str2, float f2, float f3, float f4, ArrayList<Action> arrayList) {
        this.background = background;
        this.contentInset = f;
        this.style = str;
        this.layoutStyle = str2;
        this.topInset = f2;
        this.height = f3;
        this.cornerRadius = f4;
        this.actions = arrayList;
    }

    /**
     * Only background is compared null-safely; the float fields use Float.compare, so NaN equals
     * NaN while 0.0f and -0.0f differ.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof Actions)) {
                return false;
            }
            Actions actions = (Actions) obj;
            float f = this.topInset;
            float f2 = actions.topInset;
            if (!Intrinsics.areEqual(this.background, actions.background) || Float.compare(this.contentInset, actions.contentInset) != 0 || !this.style.equals(actions.style) || !this.layoutStyle.equals(actions.layoutStyle) || Float.compare(f, f2) != 0 || Float.compare(this.height, actions.height) != 0 || Float.compare(this.cornerRadius, actions.cornerRadius) != 0 || !this.actions.equals(actions.actions)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Hashes in constructor order with multiplier 31; a null background counts as 0 and the two
     * style strings are fed through ScriptRunner.combineHash.
     */
    @Override
    public final int hashCode() {
        Background background = this.background;
        return this.actions.hashCode() + ((Float.hashCode(this.cornerRadius) + ((Float.hashCode(this.height) + ((Float.hashCode(this.topInset) + ScriptRunner.combineHash(ScriptRunner.combineHash((Float.hashCode(this.contentInset) + ((background == null ? 0 : background.hashCode()) * 31)) * 31, 31, this.style), 31, this.layoutStyle)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Actions(background=" + this.background + ", contentInset=" + this.contentInset + ", style=" + this.style + ", layoutStyle=" + this.layoutStyle + ", topInset=" + this.topInset + ", height=" + this.height + ", cornerRadius=" + this.cornerRadius + ", actions=" + this.actions + ')';
    }
}
