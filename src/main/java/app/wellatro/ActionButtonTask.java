/*
 * Handles a tap on an action button in an in-app message. If the owning InAppView is expanded, it
 * collapses the view when anything will follow, tracks the custom event, and may post a dismissal
 * to the callback's delegate. It then records a conversion and passes the campaign, carrying the
 * deep link, to click handling. If the view is collapsed it only logs.
 */
package app.wellatro;

import android.content.Context;
import android.os.Handler;
import android.support.v4.media.session.CampaignActions;

import org.json.JSONException;

import app.campaign.InAppActionTask;
import app.campaign.InAppMessageView;
import app.buffer.ActionHelper;
import app.inapp.InAppContent;
import app.crypto.keyset.SessionStore;
import app.logging.Logger3;
import app.util.MainThread;

public final class ActionButtonTask implements Runnable {
  public final InAppView owner;
  public final boolean hasEventData;
  public final String deepLink;
  public final boolean trackConversion;
  public final String eventName;

  public ActionButtonTask(InAppView owner, boolean hasEventData, String deepLink, boolean trackConversion, String eventName) {
    this.owner = owner;
    this.hasEventData = hasEventData;
    this.deepLink = deepLink;
    this.trackConversion = trackConversion;
    this.eventName = eventName;
  }

  @Override
  public final void run() {
    boolean hasEventData = this.hasEventData;
    String deepLink = this.deepLink;
    boolean trackConversion = this.trackConversion;
    String eventName = this.eventName;
    InAppView owner = this.owner;
    SessionStore callback = owner.callback;
    InAppContent campaign = owner.campaign;
    if (owner.getExpanded()) {
      try {
        boolean hasDeepLink;
        // Any non-empty deep link counts, so deepLink and eventName must be non-null because
        // length() is called on both.
        if (deepLink.length() > 0) {
          hasDeepLink = true;
        } else {
          hasDeepLink = false;
        }

        // Collapses with animation when there is event data, a deep link or a conversion; with an
        // empty link, no event data and no conversion the message stays open while the click is
        // still handled below.
        if (hasEventData | hasDeepLink || trackConversion) {
          owner.toggleExpanded(true);
        }

        if (eventName.length() > 0) {
          Context context = owner.getContext();
          CampaignActions.trackCustomEvent(context, eventName, campaign.notificationId, null);
        }

        // toggleExpanded already posts the dismissal when both kill flags are set, so this covers
        // the remaining case (close on link click but not on collapse) plus every conversion.
        if ((deepLink.length() > 0 && campaign.killOnDeepLinkClick && !campaign.killOnCollapse) | trackConversion) {
          InAppMessageView.postEvent((InAppMessageView)callback.delegate, null, null);
        }

        if (trackConversion) {
          // A conversion closes the campaign permanently and queues InAppActionTask in mode 1
          // through ActionHelper.
          campaign.closePermanent = true;
          InAppActionTask task = new InAppActionTask(callback, 1);
          Handler handler = MainThread.handler;
          ActionHelper.post(task);
        }

        // Written on every tap, so an empty link replaces any earlier one before handleClick reads
        // the campaign.
        campaign.deepLink = deepLink;
        Context context = owner.getContext();
        CampaignActions.handleClick(context, campaign);
      } catch (Exception e) {
        // Only JSON failures are reported here; anything else propagates.
        if (!(e instanceof JSONException)) {
          throw e;
        }
        Logger3.logger.warn(e, "Send custom inApp data exception");
      }

    } else {
      Logger3.logger.debug("action button clicked but collapsed");
    }
  }
}
