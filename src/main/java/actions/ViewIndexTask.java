/*
 * Runs as the click job of a CampaignLayout, so the view must be that layout. The index picks the
 * action from the creative's action list, and the tap is then passed on to
 * CampaignActions.handleClick, which opens and logs the link.
 */
package actions;

import android.support.v4.media.session.CampaignActions;
import android.view.View;

import app.buffer.ActionHelper;
import app.inapp.Action;
import app.inapp.InAppContent;
import app.logging.Logger3;
import app.wellatro.CampaignLayout;

/**
 * A tap on an action button of a sized card: the card collapses, the button's link opens, and a
 * link that ends the campaign closes it.
 */
public final class ViewIndexTask implements Runnable {
    public final View view;
    public final int index;
    public final int kind;

    public ViewIndexTask(View view, int index, int kind) {
        this.view = view;
        this.index = index;
        this.kind = kind;
    }

    @Override
    public final void run() {
        CampaignLayout layout = (CampaignLayout) this.view;
        InAppContent campaign = layout.campaign;
        Action action;
        try {
            // An index outside the list, or any null link in the chain from creative to actions,
            // throws a RuntimeException here; the tap is then logged and ignored.
            action = campaign.fbCreative.fbPushCard.actions.actions.get(this.index);
        } catch (RuntimeException e) {
            Logger3.logger.warn(e, "action button clicked but no action: %d", this.index);
            return;
        }
        Logger3.logger.debug("action button clicked: %d, %s", this.index, action);
        if (layout.getExpanded()) {
            layout.toggleExpanded(true);
        }
        // A null url becomes "". handleClick then returns without opening or logging anything, and
        // the close report below is skipped.
        String url = action.url != null ? action.url : "";
        campaign.deepLink = url;
        CampaignActions.handleClick(layout.getContext(), campaign);
        // The close is reported only for a non-empty link on a campaign that closes on deep-link
        // clicks and does not already close on collapse. Mask 3 clears the error, so the listener
        // gets a plain close.
        if (url.length() > 0 && campaign.killOnDeepLinkClick && !campaign.killOnCollapse) {
            ActionHelper.report(layout.actionListener, null, 3);
        }
    }
}
