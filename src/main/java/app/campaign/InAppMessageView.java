/*
 * FrameLayout that turns one InAppContent into a displayed campaign. inflateMessage matches the
 * content's type code against EnumValues.values(7), finds a layout slot in
 * MessageTypeIndex.typeIndexMap, then adds one child view of that kind and keeps it in a field.
 * getExpandStatus later reads the expanded state from whichever field matches messageType. The
 * floating, sized and WellaTro layouts receive closeListener, and floating messages report their
 * display at once through eventListener.
 */
package app.campaign;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.FrameLayout;

import java.util.Map;

import org.json.JSONObject;

import app.bridge.MultiRoleAdapter;
import app.buffer.ActionHelper;
import app.wellatro.BadgeLayout;
import app.wellatro.CampaignLayout;
import app.wellatro.WellaTroView;
import app.wellatro.InAppView;
import app.crypto.keyset.SessionStore;
import app.enums.EnumValues;
import app.inapp.InAppContent;
import app.inapp.WellaTro;
import app.util.MainThread;
import com.minevel.aiqua.sdk.R;
import kotlin.jvm.internal.Intrinsics;

// Provides a view to display in-app notification campaigns
public final class InAppMessageView extends FrameLayout {
    /**
     * This is 0 until inflateMessage runs, and it also stays 0 when the type code matches no enum
     * value.
     */
    public int messageType;
    public WellaTroView wellaTroView;
    public InAppView htmlView;
    public CampaignLayout sizedView;
    public BadgeLayout floatingView;
    /**
     * Built in a field initializer with this view as its target, so it exists before the
     * constructor body runs.
     */
    public final MultiRoleAdapter closeListener = new MultiRoleAdapter(this, 12);
    public final Context context;
    public final MultiRoleAdapter eventListener;
    public final InAppContent message;
    public final String campaignId;
    public final JSONObject payload;

    public InAppMessageView(Context context, InAppContent messageInfo, String string, JSONObject jSONObject, MultiRoleAdapter messageListener) {
        super(context);
        this.context = context;
        this.setId(R.id.in_app_message_view_id);
        this.eventListener = messageListener;
        this.message = messageInfo;
        this.campaignId = string;
        this.payload = jSONObject;
    }

    /**
     * Wraps the view, error and map in an EventRunnable of kind 2 and hands it to
     * ActionHelper.post.
     */
    public static void postEvent(InAppMessageView view, CampaignError error, Map map) {
        tasks.EventRunnable runnable = new tasks.EventRunnable(view, error, map, 2);
        Handler handler = MainThread.handler;
        ActionHelper.post(runnable);
    }

    // Loads and displays the appropriate layout and resources for the message
    public final void inflateMessage(boolean isExpanded) throws Exception {
        InAppContent inAppMessage = this.message;
        int iterator4 = inAppMessage.type;
        int q = inAppMessage.type;
        int[] array = EnumValues.values(7);
        int messageType2 = 0;
        // Takes the first enum value whose code equals the content's type. If nothing matches,
        // messageType2 stays 0 and the exception below reports the raw type number.
        for (int index3 : array) {
            if (EnumValues.code(index3) == iterator4) {
                messageType2 = index3;
                break;
            }
        }
        this.messageType = messageType2;
        if (messageType2 == 0) {
            throw new Exception("Invalid message type: " + q);
        }
        // Value 1, named ControlGroup in the table below, returns without adding any child view or
        // sending a displayed notification.
        if (messageType2 == 1) {
            return;
        }
        // The table maps the type's code to switch cases 1 to 4. Codes with no entry read as 0 and
        // fall to the default branch, which throws.
        int index = MessageTypeIndex.typeIndexMap[EnumValues.code(messageType2)];
        MultiRoleAdapter closeListener = this.closeListener;
        Context context = this.context;
        switch (index) {
            case 1: {
                // This is the only case here that reports the display immediately, passing the raw
                // type q.
                this.addView(this.floatingView = new BadgeLayout(context, inAppMessage, closeListener, isExpanded));
                Long notificationId = inAppMessage.notificationId;
                this.eventListener.notifyCampaignDisplayed(notificationId, q);
                return;
            }
            case 2:
                this.addView(this.sizedView = new CampaignLayout(context, inAppMessage, closeListener, isExpanded));
                return;
            case 3: {
                Context viewContext = this.getContext();
                // The HTML view receives a SessionStore callback instead of closeListener.
                SessionStore callback = new SessionStore(this, 11);
                this.addView(this.htmlView = new InAppView(viewContext, inAppMessage, callback, isExpanded));
                return;
            }
            case 4: {
                // The payload, interactionId, version and endpoint are all checked before addView.
                // Any failure throws and leaves this view without a child.
                WellaTro obj10 = inAppMessage.wellaTro;
                if (obj10 == null) {
                    throw new Exception("Invalid payload (no cs)");
                }
                if (TextUtils.isEmpty(obj10.interactionId)) {
                    throw new Exception("Invalid payload (no id)");
                }
                if (TextUtils.isEmpty(obj10.version)) {
                    throw new Exception("Invalid payload (no version)");
                }
                Intrinsics.checkNotNullParameter(context, "context");

                // The endpoint is read from SDK preferences with a null default. A missing key
                // throws instead of building a view with no endpoint.
                String endpoint = SdkUtils.getSdkPreferences(context).getString("creative_studio_endpoint", null);
                if (endpoint == null) {
                    throw new Exception("missing_cstudio_endpoint");
                }
                Context viewContext = this.getContext();
                this.addView(this.wellaTroView = new WellaTroView(viewContext, endpoint, inAppMessage, closeListener));
                return;
            }
            default: {
                String typeName;
                // Gives the failing type a readable name for the exception, for example
                // messageType 3 is reported as Image.
                switch (this.messageType) {
                    case 1:
                        typeName = "ControlGroup";
                        break;
                    case 2:
                        typeName = "Floating";
                        break;
                    case 3:
                        typeName = "Image";
                        break;
                    case 4:
                        typeName = "Sized";
                        break;
                    case 5:
                        typeName = "Inbox";
                        break;
                    case 6:
                        typeName = "Html";
                        break;
                    case 7:
                        typeName = "WellaTro";
                        break;
                    default:
                        typeName = "null";
                        break;
                }
                throw new Exception("Invalid message type: ".concat(typeName));
            }
        }
    }

    /**
     * Returns false when messageType is not 2, 4 or 6, or when the matching view was never
     * created, such as before inflateMessage.
     */
    public boolean getExpandStatus() {
        int n2 = this.messageType;
        if (n2 == 2) {
            BadgeLayout floatingView = this.floatingView;
            if (floatingView != null) {
                return floatingView.getExpanded();
            }
        }
        if (n2 == 4) {
            CampaignLayout sizedView = this.sizedView;
            if (sizedView != null) {
                return sizedView.getExpanded();
            }
        }
        if (n2 == 6) {
            InAppView htmlView = this.htmlView;
            if (htmlView != null) {
                return htmlView.getExpanded();
            }
        }
        return false;
    }
}
