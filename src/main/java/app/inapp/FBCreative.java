/*
 * Holds a push creative, made of an optional raw payload map and an optional FbPushCard, and turns
 * it into nested JSON. toJson walks the card part by part (alert, hero, body, then the actions
 * block with its list), builds one JSONObject per part and nests them under fb_push_card. Equality
 * and hashing cover only the two top-level fields and defer to the map's and the card's own
 * equals.
 */
package app.inapp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class FBCreative {
    /**
     * Declared as Map but assigned the LinkedHashMap the constructor receives; toJson copies its
     * entries into a fresh JSONObject.
     */
    public final Map<String, Object> fbPushPayload;
    public final FbPushCard fbPushCard;

    public FBCreative(LinkedHashMap linkedHashMap, FbPushCard fbPushCard) {
        this.fbPushPayload = linkedHashMap;
        this.fbPushCard = fbPushCard;
    }

    public final JSONObject toJson() {
        // Everything runs in one try block because the JSON puts can throw the checked
        // JSONException, for example on a NaN or infinite float; the catch passes any Throwable on
        // unchanged through sneakyThrow.
        try {
            JSONObject jSONObject = new JSONObject();
            Map<String, Object> map = this.fbPushPayload;
            // A null map makes put remove the key, so absent pieces are omitted rather than
            // written as JSON null; the same rule holds for every nested put below whose value may
            // be null.
            jSONObject.put("fb_push_payload", map != null ? new JSONObject(map) : null);
            FbPushCard card = this.fbPushCard;
            JSONObject cardJson = null;
            if (card != null) {
                cardJson = new JSONObject();
                cardJson.put("size", card.size);
                Alert alert = card.alert;
                JSONObject alertJson;
                if (alert != null) {
                    alertJson = new JSONObject();
                    alertJson.put("body", alert.body);
                    alertJson.put("title", alert.title);
                } else {
                    alertJson = null;
                }
                cardJson.put("alert", alertJson);
                cardJson.put("contentInset", Float.valueOf(card.contentInset));
                Hero hero = card.hero;
                JSONObject heroJson;
                if (hero != null) {
                    heroJson = new JSONObject();
                    Background background = hero.background;
                    // Nested backgrounds and contents reuse their own toJson methods, so their key
                    // names come from Background and Content rather than from this method.
                    heroJson.put("background", background != null ? background.toJson() : null);
                    Content content = hero.content;
                    heroJson.put("content", content != null ? content.toJson() : null);
                    heroJson.put("height", Float.valueOf(hero.height));
                    heroJson.put("contentAlign", hero.contentAlign);
                } else {
                    heroJson = null;
                }
                cardJson.put("hero", heroJson);
                Body body = card.body;
                JSONObject bodyJson;
                if (body != null) {
                    bodyJson = new JSONObject();
                    Background background = body.background;
                    bodyJson.put("background", background != null ? background.toJson() : null);
                    Content content = body.content;
                    bodyJson.put("content", content != null ? content.toJson() : null);
                } else {
                    bodyJson = null;
                }
                cardJson.put("body", bodyJson);
                Actions actions = card.actions;
                JSONObject actionsJson = null;
                if (actions != null) {
                    actionsJson = new JSONObject();
                    Background background = actions.background;
                    actionsJson.put("background", background != null ? background.toJson() : null);
                    actionsJson.put("contentInset", Float.valueOf(actions.contentInset));
                    actionsJson.put("style", actions.style);
                    actionsJson.put("layoutStyle", actions.layoutStyle);
                    actionsJson.put("topInset", Float.valueOf(actions.topInset));
                    actionsJson.put("height", Float.valueOf(actions.height));
                    actionsJson.put("cornerRadius", Float.valueOf(actions.cornerRadius));
                    ArrayList<Action> actionList = actions.actions;
                    // Presizes the output list to the number of actions; collectionSizeOrDefault
                    // falls back to 10 only when given something that is not a collection.
                    ArrayList<JSONObject> list = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(actionList, 10));
                    // Each Action becomes one object with keys matching its fields, in list order;
                    // an empty list yields an empty JSON array, not a missing key.
                    for (Action action : actionList) {
                        JSONObject actionJson = new JSONObject();
                        actionJson.put("backgroundColor", action.backgroundColor);
                        actionJson.put("borderWidth", Float.valueOf(action.borderWidth));
                        actionJson.put("borderColor", action.borderColor);
                        actionJson.put("qgTag", action.qgTag);
                        Content content = action.content;
                        actionJson.put("content", content != null ? content.toJson() : null);
                        actionJson.put("url", action.url);
                        list.add(actionJson);
                    }
                    actionsJson.put("actions", new JSONArray(list));
                }
                cardJson.put("actions", actionsJson);
                cardJson.put("version", card.version);
                cardJson.put("backdropColor", card.backdropColor);
                cardJson.put("cornerRadius", Float.valueOf(card.cornerRadius));
            }
            // When the card is null, cardJson stays null and fb_push_card is left out, so the
            // result is an empty object if the payload is null too.
            jSONObject.put("fb_push_card", cardJson);
            return jSONObject;
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally; the throw keyword only lets this branch end
            // without a return value.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FBCreative)) {
            return false;
        }
        FBCreative fBCreative = (FBCreative) obj;
        // Uses Intrinsics.areEqual, so two creatives with null payload and null card are equal.
        return Intrinsics.areEqual(this.fbPushPayload, fBCreative.fbPushPayload) && Intrinsics.areEqual(this.fbPushCard, fBCreative.fbPushCard);
    }

    @Override
    public final int hashCode() {
        Map<String, Object> map = this.fbPushPayload;
        int iHashCode = (map == null ? 0 : map.hashCode()) * 31;
        FbPushCard fbPushCard = this.fbPushCard;
        return iHashCode + (fbPushCard != null ? fbPushCard.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "FBCreative(fbPushPayload=" + this.fbPushPayload + ", fbPushCard=" + this.fbPushCard + ')';
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
