/*
 * Routes a click on one of the badge view's buttons to one of three behaviours, chosen by the
 * integer mode fixed at construction. Mode 0 calls ActionHelper.performAction on the owner's
 * action listener with code 3. Mode 1 collapses or expands the owner's messages with animation.
 * Any other mode runs the campaign's click handling, then toggles the messages.
 */
package app.wellatro;

import android.content.Context;
import android.support.v4.media.session.CampaignActions;
import android.view.View;

import app.buffer.ActionHelper;
import kotlin.jvm.internal.Intrinsics;

public final class BadgeClickListener implements View.OnClickListener {

    public final InAppBadgeView owner;
    public final int mode;

    public BadgeClickListener(final InAppBadgeView owner, final int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        switch (this.mode) {
            case 0: ActionHelper.performAction(owner.getActionListener(), null, 3); break;
            case 1: {
                final InAppBadgeView owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");

                owner.toggleMessages(true, false);
                break;
            }
            default: {
                final InAppBadgeView owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");

                final Context context = owner.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                CampaignActions.handleClick(context, owner.getCampaign());

                // The repeat flag is true only when the campaign has a non-empty deep link and
                // killOnDeepLinkClick is set. It travels down to HideViewRunnable, where it can
                // fire action 3 once the collapse animation ends.
                owner.toggleMessages(true, owner.getCampaign().deepLink.length() > 0 && owner.getCampaign().killOnDeepLinkClick);
                break;
            }
        }
    }

}
