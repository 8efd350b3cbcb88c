/*
 * Holds one in-app campaign: scheduling times, display limits, presentation flags and strings, an
 * optional payload map, the display history, a trigger condition, and optional creative,
 * precondition, badge and tracking parts. toJson turns the whole object into a JSONObject. clone
 * rebuilds a new instance from that JSON through ReflectionUtils.parseCampaign, so the two must
 * stay in step whenever a field is added. equals, hashCode and toString visit all fields in
 * constructor order. Some fields can change after construction, and those changes alter equality
 * and hash.
 */
package app.inapp;

import app.cymenia.ScriptRunner;
import app.json.JsonOperation;
import app.util3.ReflectionUtils;
import preconditions.EventPreconditions;
import preconditions.TimeRange;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class InAppContent implements Cloneable {
    public final long notificationId;
    public final long startTime;
    public final long endTime;
    public final long messageNo;
    public final boolean showOnce;
    public final boolean showOverlay;
    /**
     * shown, expanded and closePermanent are mutable and take part in equals and hashCode.
     * Changing one while the object sits in a HashSet or is a HashMap key leaves it in the wrong
     * bucket.
     */
    public boolean shown;
    public boolean expanded;
    public boolean closePermanent;
    public final boolean badgeCloseButton;
    public final boolean killOnCollapse;
    public final boolean sendReceipt;
    public final boolean killOnDeepLinkClick;
    public final boolean creativeCloseButton;
    public final int maxNumTimesToShow;
    public final int cycle;
    public final int msgInterval;
    public final int frequency;
    public final int type;
    /**
     * margin is mutable and is compared with Float.compare in equals.
     */
    public float margin;
    public final int delayTime;
    /**
     * deepLink may be reassigned after construction. equals treats it null-safely, and a null
     * value leaves its key out of toJson's output.
     */
    public String deepLink;
    public final String qgTag;
    public final String icon;
    public final String text;
    public final String gravity;
    public final String variantName;
    public final String htmlCreative;
    public final String image;
    public final String title;
    /**
     * Nullable. toJson wraps it in a new JSONObject.
     */
    public final Map qgPayload;
    /**
     * A list of Number values, each written by toJson as a long. It must be non-null, since toJson
     * iterates it and hashCode calls its hashCode.
     */
    public final List displayHistory;
    /**
     * Must be non-null: toJson reads its fields and hashCode calls its hashCode without a null
     * check.
     */
    public final WhenCondition whenCond;
    public final FBCreative fbCreative;
    public final EventPreconditions preconditions;
    /**
     * badge is mutable and nullable. A null badge becomes a missing key in the JSON and 0 in the
     * hash.
     */
    public CampaignAction badge;
    public final WellaTro wellaTro;

    public InAppContent(long notificationId, long startTime, long endTime, long messageNo, boolean showOnce, boolean showOverlay, boolean shown, boolean expanded, boolean closePermanent, boolean badgeCloseButton, boolean killOnCollapse, boolean sendReceipt, boolean killOnDeepLinkClick, boolean creativeCloseButton, int maxNumTimesToShow, int cycle, int msgInterval, int frequency, int type, float margin, int delayTime, String deepLink, String qgTag, String icon, String text, String gravity, String variantName, String htmlCreative, String image, String title, LinkedHashMap qgPayload, List displayHistory, WhenCondition whenCond, FBCreative fbCreative, EventPreconditions preconditions, CampaignAction badge, WellaTro wellaTro) {
        // Every argument is stored as given, with no validation or copying. qgPayload and
        // displayHistory remain the caller's own instances.
        this.notificationId = notificationId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.messageNo = messageNo;
        this.showOnce = showOnce;
        this.showOverlay = showOverlay;
        this.shown = shown;
        this.expanded = expanded;
        this.closePermanent = closePermanent;
        this.badgeCloseButton = badgeCloseButton;
        this.killOnCollapse = killOnCollapse;
        this.sendReceipt = sendReceipt;
        this.killOnDeepLinkClick = killOnDeepLinkClick;
        this.creativeCloseButton = creativeCloseButton;
        this.maxNumTimesToShow = maxNumTimesToShow;
        this.cycle = cycle;
        this.msgInterval = msgInterval;
        this.frequency = frequency;
        this.type = type;
        this.margin = margin;
        this.delayTime = delayTime;
        this.deepLink = deepLink;
        this.qgTag = qgTag;
        this.icon = icon;
        this.text = text;
        this.gravity = gravity;
        this.variantName = variantName;
        this.htmlCreative = htmlCreative;
        this.image = image;
        this.title = title;
        this.qgPayload = qgPayload;
        this.displayHistory = displayHistory;
        this.whenCond = whenCond;
        this.fbCreative = fbCreative;
        this.preconditions = preconditions;
        this.badge = badge;
        this.wellaTro = wellaTro;
    }

    /**
     * Builds a fresh JSONObject with one key per field, writing nested parts as nested objects or
     * arrays. org.json's put removes a key whose value is null, so any nullable field that is null
     * is missing from the result rather than stored as null. Any exception, including the checked
     * JSONException, is rethrown unchanged through rethrow.
     */
    public final JSONObject toJson() {
        try {
            JSONObject result = new JSONObject();
            result.put("notificationId", this.notificationId);
            result.put("startTime", this.startTime);
            result.put("endTime", this.endTime);
            result.put("messageNo", this.messageNo);
            result.put("showOnce", this.showOnce);
            result.put("showOverlay", this.showOverlay);
            result.put("shown", this.shown);
            result.put("expanded", this.expanded);
            result.put("closePermanent", this.closePermanent);
            result.put("badgeCloseButton", this.badgeCloseButton);
            result.put("killOnCollapse", this.killOnCollapse);
            result.put("sendReceipt", this.sendReceipt);
            result.put("killOnDeepLinkClick", this.killOnDeepLinkClick);
            result.put("creativeCloseButton", this.creativeCloseButton);
            result.put("maxNumTimesToShow", this.maxNumTimesToShow);
            result.put("cycle", this.cycle);
            result.put("msgInterval", this.msgInterval);
            result.put("frequency", this.frequency);
            result.put("type", this.type);
            result.put("delayTime", this.delayTime);
            // margin is boxed explicitly so that the Object overload of put records it as a Float.
            result.put("margin", Float.valueOf(this.margin));
            result.put("deepLink", this.deepLink);
            result.put("qgTag", this.qgTag);
            result.put("icon", this.icon);
            result.put("text", this.text);
            result.put("gravity", this.gravity);
            result.put("variantName", this.variantName);
            result.put("htmlCreative", this.htmlCreative);
            result.put("image", this.image);
            result.put("title", this.title);
            Map<String, Object> map = this.qgPayload;
            // The map's entries are copied into a new JSONObject. A null map gives a null value,
            // which drops the key.
            result.put("qgPayload", map != null ? new JSONObject(map) : null);
            List<Number> list = this.displayHistory;
            // collectionSizeOrDefault returns the list's size for a Collection and 10 otherwise,
            // so the ArrayList is presized to the number of entries.
            ArrayList history = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator<Number> it = list.iterator();
            while (it.hasNext()) {
                // Each Number is narrowed with longValue. A stored Integer 5 and a Long 5 both
                // come out as 5L, and a fractional value such as 2.7 would become 2.
                history.add(Long.valueOf(it.next().longValue()));
            }
            result.put("displayHistory", new JSONArray((Collection) history));
            // whenCond is serialised inline, as eventName, operator and a conditions array, rather
            // than by a method on WhenCondition.
            JSONObject whenJson = new JSONObject();
            WhenCondition whenCondition = this.whenCond;
            whenJson.put("eventName", whenCondition.eventName);
            whenJson.put("operator", whenCondition.operator);
            ArrayList conditions = whenCondition.conditions;
            ArrayList conditionsJson = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(conditions, 10));
            Iterator conditionIterator = conditions.iterator();
            while (conditionIterator.hasNext()) {
                // Each condition must be a JsonOperation. Otherwise the cast throws
                // ClassCastException, which escapes through rethrow.
                conditionsJson.add(((JsonOperation) conditionIterator.next()).toJson());
            }
            whenJson.put("conditions", new JSONArray((Collection) conditionsJson));
            result.put("whenCond", whenJson);
            FBCreative fbCreative = this.fbCreative;
            // fbCreative serialises itself, and a null creative drops the key.
            result.put("fbCreative", fbCreative != null ? fbCreative.toJson() : null);
            EventPreconditions preconditions = this.preconditions;
            JSONObject preconditionsJson = null;
            // preconditions is optional. When present, its timeRange, excludes and includes are
            // dereferenced directly, so all three must be non-null.
            if (preconditions != null) {
                JSONObject built = new JSONObject();
                TimeRange timeRange = preconditions.timeRange;
                JSONObject timeRangeJson = new JSONObject();
                timeRangeJson.put("unit", timeRange.unit);
                timeRangeJson.put("value", timeRange.value);
                built.put("timeRange", timeRangeJson);
                built.put("excludes", preconditions.excludes.toJson());
                built.put("includes", preconditions.includes.toJson());
                preconditionsJson = built;
            }
            result.put("preconditions", preconditionsJson);
            CampaignAction campaignAction = this.badge;
            JSONObject badgeJson;
            // Only align and asDeepLink are written for the badge, so no other badge data reaches
            // a clone built from this JSON.
            if (campaignAction != null) {
                badgeJson = new JSONObject();
                badgeJson.put("align", campaignAction.align);
                badgeJson.put("asDeepLink", campaignAction.asDeepLink);
            } else {
                badgeJson = null;
            }
            result.put("badge", badgeJson);
            WellaTro wellaTro = this.wellaTro;
            JSONObject wellaTroJson = null;
            if (wellaTro != null) {
                wellaTroJson = new JSONObject();
                // interactionId is written under a key that does not match its field name. Readers
                // of this JSON must use the key as written here.
                wellaTroJson.put("giosgInteractionId", wellaTro.interactionId);
                wellaTroJson.put("version", wellaTro.version);
            }
            result.put("wellaTro", wellaTroJson);
            return result;
        } catch (Throwable thrown) {
            // The generic rethrow lets the original Throwable, checked or not, propagate unwrapped
            // even though toJson declares no exceptions. The throw keyword only satisfies the
            // compiler, since rethrow never returns.
            throw rethrow(thrown);
        }
    }

    public final Object clone() {
        // Returns whatever ReflectionUtils.parseCampaign builds from toJson's output. Null fields
        // arrive there as missing keys, and any exception from toJson propagates.
        return ReflectionUtils.parseCampaign(toJson());
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InAppContent)) {
            return false;
        }
        InAppContent inAppContent = (InAppContent) other;
        // Fields are compared in constructor order. Primitives use !=, and objects are compared
        // null-safely through Intrinsics.areEqual, so two nulls count as equal.
        if (this.notificationId != inAppContent.notificationId) {
            return false;
        }
        if (this.startTime != inAppContent.startTime) {
            return false;
        }
        if (this.endTime != inAppContent.endTime) {
            return false;
        }
        if (this.messageNo != inAppContent.messageNo) {
            return false;
        }
        if (this.showOnce != inAppContent.showOnce) {
            return false;
        }
        if (this.showOverlay != inAppContent.showOverlay) {
            return false;
        }
        if (this.shown != inAppContent.shown) {
            return false;
        }
        if (this.expanded != inAppContent.expanded) {
            return false;
        }
        if (this.closePermanent != inAppContent.closePermanent) {
            return false;
        }
        if (this.badgeCloseButton != inAppContent.badgeCloseButton) {
            return false;
        }
        if (this.killOnCollapse != inAppContent.killOnCollapse) {
            return false;
        }
        if (this.sendReceipt != inAppContent.sendReceipt) {
            return false;
        }
        if (this.killOnDeepLinkClick != inAppContent.killOnDeepLinkClick) {
            return false;
        }
        if (this.creativeCloseButton != inAppContent.creativeCloseButton) {
            return false;
        }
        if (this.maxNumTimesToShow != inAppContent.maxNumTimesToShow) {
            return false;
        }
        if (this.cycle != inAppContent.cycle) {
            return false;
        }
        if (this.msgInterval != inAppContent.msgInterval) {
            return false;
        }
        if (this.frequency != inAppContent.frequency) {
            return false;
        }
        if (this.type != inAppContent.type) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
        // Float.hashCode in hashCode.
        if (Float.compare(this.margin, inAppContent.margin) != 0) {
            return false;
        }
        if (this.delayTime != inAppContent.delayTime) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deepLink, inAppContent.deepLink)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.qgTag, inAppContent.qgTag)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, inAppContent.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.text, inAppContent.text)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.gravity, inAppContent.gravity)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.variantName, inAppContent.variantName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.htmlCreative, inAppContent.htmlCreative)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.image, inAppContent.image)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, inAppContent.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.qgPayload, inAppContent.qgPayload)) {
            return false;
        }
        // List equality is element-wise and order-sensitive, so the same display times in a
        // different order are not equal.
        if (!Intrinsics.areEqual(this.displayHistory, inAppContent.displayHistory)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.whenCond, inAppContent.whenCond)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fbCreative, inAppContent.fbCreative)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.preconditions, inAppContent.preconditions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.badge, inAppContent.badge)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.wellaTro, inAppContent.wellaTro)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Nullable nested hashes are computed up front, with 0 for null. whenCond is hashed
        // without a null check.
        int fbCreativeHash = this.fbCreative == null ? 0 : this.fbCreative.hashCode();
        int preconditionsHash = this.preconditions == null ? 0 : this.preconditions.hashCode();
        int whenCondHash = this.whenCond.hashCode();
        // A standard 31-multiplier chain in constructor order. For example, notificationId 1 gives
        // 1*31 = 31, and then startTime 0 gives (0 + 31)*31 = 961.
        int result = Long.hashCode(this.notificationId) * 31;
        result = (Long.hashCode(this.startTime) + result) * 31;
        result = (Long.hashCode(this.endTime) + result) * 31;
        result = (Long.hashCode(this.messageNo) + result) * 31;
        // Each boolean contributes 1 or 0
        result = (result + (this.showOnce ? 1 : 0)) * 31;
        result = (result + (this.showOverlay ? 1 : 0)) * 31;
        result = (result + (this.shown ? 1 : 0)) * 31;
        result = (result + (this.expanded ? 1 : 0)) * 31;
        result = (result + (this.closePermanent ? 1 : 0)) * 31;
        result = (result + (this.badgeCloseButton ? 1 : 0)) * 31;
        result = (result + (this.killOnCollapse ? 1 : 0)) * 31;
        result = (result + (this.sendReceipt ? 1 : 0)) * 31;
        result = (result + (this.killOnDeepLinkClick ? 1 : 0)) * 31;
        result = (result + (this.creativeCloseButton ? 1 : 0)) * 31;
        // Each int field contributes its own value, since Integer.hashCode(n) is n. For example,
        // maxNumTimesToShow 3 adds 3 before the multiply.
        result = (Integer.hashCode(this.maxNumTimesToShow) + result) * 31;
        result = (Integer.hashCode(this.cycle) + result) * 31;
        result = (Integer.hashCode(this.msgInterval) + result) * 31;
        result = (Integer.hashCode(this.frequency) + result) * 31;
        result = (Integer.hashCode(this.type) + result) * 31;
        result = (Float.hashCode(this.margin) + result) * 31;
        // After delayTime is added, the nine string fields from deepLink to title are folded in
        // through nested ScriptRunner.combineHash calls, each with multiplier 31.
        result = ScriptRunner.combineHash(ScriptRunner.combineHash(ScriptRunner.combineHash(ScriptRunner.combineHash(ScriptRunner.combineHash(ScriptRunner.combineHash(ScriptRunner.combineHash(ScriptRunner.combineHash(ScriptRunner.combineHash((Integer.hashCode(this.delayTime) + result) * 31, 31, this.deepLink), 31, this.qgTag), 31, this.icon), 31, this.text), 31, this.gravity), 31, this.variantName), 31, this.htmlCreative), 31, this.image), 31, this.title);
        Map map = this.qgPayload;
        // A null qgPayload adds 0. Otherwise the map's hash is added, which depends only on its
        // entries, so two equal maps hash alike.
        result = (result + (map != null ? map.hashCode() : 0)) * 31;
        // displayHistory is hashed without a null check, so it must be non-null.
        result = (this.displayHistory.hashCode() + result) * 31;
        result = (whenCondHash + result) * 31;
        result = (result + fbCreativeHash) * 31;
        result = (result + preconditionsHash) * 31;
        // badge is read here, at hash time. Reassigning it later changes the result.
        int badgeHash = this.badge == null ? 0 : this.badge.hashCode();
        result = (result + badgeHash) * 31;
        // The wellaTro hash is added last without a final multiply by 31.
        return result + (this.wellaTro != null ? this.wellaTro.hashCode() : 0);
    }

    public final String toString() {
        // Prints every field in constructor order. Nested objects and the map appear through their
        // own toString.
        StringBuilder sb = new StringBuilder("InAppContent(notificationId=");
        sb.append(this.notificationId);
        sb.append(", startTime=");
        sb.append(this.startTime);
        sb.append(", endTime=");
        sb.append(this.endTime);
        sb.append(", messageNo=");
        sb.append(this.messageNo);
        sb.append(", showOnce=");
        sb.append(this.showOnce);
        sb.append(", showOverlay=");
        sb.append(this.showOverlay);
        sb.append(", shown=");
        sb.append(this.shown);
        sb.append(", expanded=");
        sb.append(this.expanded);
        sb.append(", closePermanent=");
        sb.append(this.closePermanent);
        sb.append(", badgeCloseButton=");
        sb.append(this.badgeCloseButton);
        sb.append(", killOnCollapse=");
        sb.append(this.killOnCollapse);
        sb.append(", sendReceipt=");
        sb.append(this.sendReceipt);
        sb.append(", killOnDeepLinkClick=");
        sb.append(this.killOnDeepLinkClick);
        sb.append(", creativeCloseButton=");
        sb.append(this.creativeCloseButton);
        sb.append(", maxNumTimesToShow=");
        sb.append(this.maxNumTimesToShow);
        sb.append(", cycle=");
        sb.append(this.cycle);
        sb.append(", msgInterval=");
        sb.append(this.msgInterval);
        sb.append(", frequency=");
        sb.append(this.frequency);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", margin=");
        sb.append(this.margin);
        sb.append(", delayTime=");
        sb.append(this.delayTime);
        sb.append(", deepLink=");
        sb.append(this.deepLink);
        sb.append(", qgTag=");
        sb.append(this.qgTag);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", text=");
        sb.append(this.text);
        sb.append(", gravity=");
        sb.append(this.gravity);
        sb.append(", variantName=");
        sb.append(this.variantName);
        sb.append(", htmlCreative=");
        sb.append(this.htmlCreative);
        sb.append(", image=");
        sb.append(this.image);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", qgPayload=");
        sb.append(this.qgPayload);
        sb.append(", displayHistory=");
        sb.append(this.displayHistory);
        sb.append(", whenCond=");
        sb.append(this.whenCond);
        sb.append(", fbCreative=");
        sb.append(this.fbCreative);
        sb.append(", preconditions=");
        sb.append(this.preconditions);
        sb.append(", badge=");
        sb.append(this.badge);
        sb.append(", wellaTro=");
        sb.append(this.wellaTro);
        sb.append(")");
        return sb.toString();
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the original Throwable is thrown as is.
        // At the call site T is inferred as RuntimeException, so no throws clause is needed there.
        throw (T) thrown;
    }
}
