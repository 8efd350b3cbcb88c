/*
 * Runs the close of an in-app message view using three inputs: the view, an optional CampaignError
 * and an extras map. It hides the view, then either sends a close event with the notification id
 * or reports the error to the manager, which it reaches through the view's event listener. It then
 * compares the closed id with the view the manager holds in pendingCampaigns. On a match it queues
 * removal on the main thread and, after an error, asks the manager to rematch; otherwise it only
 * logs the close as inactive.
 */
package tasks;

import android.content.Context;

import app.bridge.MultiRoleAdapter;
import app.buffer.ActionHelper;
import app.campaign.CampaignError;
import app.campaign.InAppCampaignManager;
import app.campaign.InAppMessageView;
import app.campaign.RemoveCampaignTask;
import app.campaign.SdkCoordinator;
import app.inapp.InAppContent;
import app.logging.Logger3;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Closes an in-app campaign view: hides it, logs the close or reports the error, and removes the
 * campaign it shows (moved here from the merged app.tasks.TaskRunner, its task type 2, which stays
 * out of the build).
 */
public final class EventRunnable implements Runnable {
    /**
     * Read by run as the Map of extras passed along with an error report.
     */
    public Object firstArg;
    /**
     * Read by run as the CampaignError; null means a normal close.
     */
    public Object secondArg;
    /**
     * Read by run as the InAppMessageView being closed.
     */
    public Object thirdArg;
    public final int taskType;

    /**
     * Each parameter goes into the field of the same name, so the positional order is third,
     * second, first.
     */
    public EventRunnable(Object thirdArg, Object secondArg, Object firstArg, int i) {
        this.taskType = i;
        this.thirdArg = thirdArg;
        this.secondArg = secondArg;
        this.firstArg = firstArg;
    }

    @Override
    public final void run() {
        InAppMessageView view = (InAppMessageView) this.thirdArg;
        // 8 is View.GONE, so the view is hidden and takes no layout space before any
        // bookkeeping runs.
        view.setVisibility(8);
        MultiRoleAdapter listener = view.eventListener;
        // Read once and used by the close event, the failure report, the match against the shown
        // campaign and the logs.
        long notificationId = view.message.notificationId;
        // Boxed for the %d argument of the inactive log at the end.
        Long boxedId = notificationId;
        CampaignError error = (CampaignError) this.secondArg;
        Map extras = (Map) this.firstArg;
        // The listener's target is cast to the manager, so a target of another type throws
        // ClassCastException before any event is sent.
        InAppCampaignManager manager = (InAppCampaignManager) listener.target;
        if (error == null) {
            Context context = view.getContext();
            // Throws NullPointerException when the view has no context, before the event is built.
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            // Only non-negative ids produce the close event; a negative id closes without
            // logging.
            if (notificationId >= 0L) {
                try {
                    JSONObject params = new JSONObject();
                    params.put("notificationId", notificationId);
                    SdkCoordinator.getInstance(context).sendEventWithParams("qg_inapp_closed", params);
                }
                catch (JSONException jSONException) {
                    // A JSON error only skips the event and is logged; the close still goes on to
                    // the match and removal steps.
                    Logger3.logger.error(jSONException, "Log qg_inapp_closed failed.");
                }
            }
        } else {
            // When closing with an error, the failure is reported instead of the close
            // event.
            manager.reportInAppFailed(notificationId, error, extras);
        }
        // Read through a cast as the view currently displayed. Null means nothing is shown, which
        // leads to the inactive log.
        InAppMessageView shown = (InAppMessageView) manager.pendingCampaigns;
        if (shown != null) {
            InAppContent content = shown.message;
            if (content != null) {
                long shownId = content.notificationId;
                // Only the campaign that is currently shown is removed. A close from any
                // other view is just logged as inactive.
                if (notificationId == shownId) {
                    Logger3.logger.debug("onClose: %s, %s", shownId, error);
                    InAppMessageView current = (InAppMessageView) manager.pendingCampaigns;
                    // campaignId and payload are captured before the removal task is
                    // queued for the main thread, so the retry below does not depend on
                    // when that task runs.
                    String campaignId = current != null ? current.campaignId : null;
                    JSONObject payload = null;
                    if (current != null) {
                        payload = current.payload;
                    }
                    ActionHelper.runOnMainThread(new RemoveCampaignTask(manager, 0));
                    if (error != null) {
                        // After an error, the manager tries again to match and display
                        // using the closed campaign's id and payload.
                        manager.rematchAndDisplay(notificationId, campaignId, payload);
                    }
                    // Returning here keeps the inactive log below for closes that did not match.
                    return;
                }
            }
        }
        Logger3 log = Logger3.logger;
        Object activeId = null;
        if (shown != null) {
            InAppContent content = shown.message;
            if (content != null) {
                // Boxed so the log shows the shown id, or null when no view or message is shown.
                activeId = content.notificationId;
            }
        }
        // For example, closing id 5 without an error while id 7 is shown reaches this line with
        // boxedId 5, activeId 7 and error null.
        log.debug("onClose (inactive): %d, %s, %s", boxedId, activeId, error);
        return;
    }
}
