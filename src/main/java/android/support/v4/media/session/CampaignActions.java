/*
 * Static helpers that turn campaign interactions into SDK events. Every event goes through
 * trackCustomEvent, which adds the notificationId and hands the parameters to SdkCoordinator's
 * sendEventWithParams. handleClick also records the click and opens the link.
 */
package android.support.v4.media.session;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import app.campaign.SdkCoordinator;
import app.campaign.SdkUtils;
import app.inapp.InAppContent;
import app.logging.Logger3;

/**
 * Analytics and click handling of a shown in-app campaign: opening or closing its card, a tap on
 * its deep link, and custom events that its creative sends.
 */
public final class CampaignActions {
    private CampaignActions() {
    }

    /** Logs "qg_inapp_open" or "qg_inapp_close" (action "open" / "close") for the campaign. */
    public static void trackEvent(long notificationId, Context context, String action) {
        // The action is appended unchanged, so any other string gives an event named "qg_inapp_"
        // followed by that string.
        trackCustomEvent(context, "qg_inapp_" + action, notificationId, null);
    }

    /**
     * Opens the campaign's deep link and logs "qg_inapp_clicked"; a campaign without a deep link
     * (a plain close) does nothing.
     */
    public static void handleClick(Context context, InAppContent campaign) {
        String deepLink = campaign.deepLink;
        if (deepLink == null || deepLink.length() == 0) {
            return;
        }
        try {
            // The click is recorded before the event is sent. A JSON failure while building the
            // event only skips the logging; the link below still opens.
            SdkUtils.setLastClickNotification(context, campaign.notificationId);
            trackCustomEvent(context, "qg_inapp_clicked", campaign.notificationId, new JSONObject().put("deepLink", deepLink));
        } catch (JSONException e) {
            Logger3.logger.error(e, "click event failed: %s", deepLink);
        }
        SdkUtils.openDeepLink(context, deepLink, null);
    }

    /** Logs an event named by the campaign, with its notificationId and the extra keys. */
    public static void trackCustomEvent(Context context, String name, long notificationId, JSONObject extra) {
        try {
            JSONObject params = new JSONObject();
            // notificationId goes in first and the extra keys after it, so an extra key named
            // "notificationId" replaces it. For example, id 7 with extra {"deepLink":"x"} gives
            // {"notificationId":7,"deepLink":"x"}.
            params.put("notificationId", notificationId);
            if (extra != null) {
                for (Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    params.put(key, extra.get(key));
                }
            }
            SdkCoordinator.getInstance(context).sendEventWithParams(name, params);
        } catch (JSONException e) {
            Logger3.logger.error(e, "in-app event failed: %s", name);
        }
    }
}
