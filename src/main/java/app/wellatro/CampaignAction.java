/*
 * Runs one of five UI steps on a CampaignLayout, chosen by actionId, so that a step can be posted
 * to the view or attached as an animator start or end action. Codes 0 and 2 fade the backdrop out
 * and in, and 1 collapses back to the badge. Code 3 reveals the badge after the page loads, and 4
 * or any other code handles a close request.
 */
package app.wellatro;

import android.view.View;
import android.view.ViewPropertyAnimator;

import app.logging.Logger3;

public final class CampaignAction implements Runnable {
    public final int actionId;
    public final CampaignLayout layout;

    public CampaignAction(CampaignLayout campaignLayout, int actionId) {
        this.actionId = actionId;
        this.layout = campaignLayout;
    }

    @Override
    public final void run() {
        switch (this.actionId) {
            case 0: {
                CampaignLayout layout = this.layout;
                // Fades the backdrop out over 300 ms, a little longer than the 250 ms web view
                // fade that starts it in toggleExpanded.
                ViewPropertyAnimator duration = layout.backdrop.animate().setDuration(300L);
                duration.alpha(0.0f);
                duration.start();
                break;
            }
            case 1: {
                CampaignLayout layout = this.layout;
                // Runs as the end action of the collapse animation, so the backdrop and web view
                // leave the layout only after the fade has finished.
                layout.badge.setVisibility(View.VISIBLE);
                layout.backdrop.setVisibility(View.GONE);
                layout.webView.setVisibility(View.GONE);
                break;
            }
            case 2: {
                CampaignLayout layout = this.layout;
                ViewPropertyAnimator duration2 = layout.backdrop.animate().setDuration(250L);
                duration2.alpha(1.0f);
                duration2.start();
                break;
            }
            case 3: {
                CampaignLayout layout = this.layout;
                layout.badge.setVisibility(View.VISIBLE);
                // A campaign that starts expanded has its flag cleared first because
                // toggleExpanded inverts it, so after the toggle expanded is true again and the
                // web view is opening.
                if (layout.expanded) {
                    layout.expanded = false;
                    layout.toggleExpanded(layout.allowClose);
                }
                break;
            }
            default: {
                CampaignLayout layout = this.layout;
                // Closing acts only while expanded; a close that arrives while collapsed is just
                // logged, so a second close does nothing.
                if (layout.getExpanded()) {
                    Logger3.logger.debug("onClose");
                    layout.toggleExpanded(true);
                } else {
                    Logger3.logger.debug("onClose but collapsed");
                }
                break;
            }
        }
    }
}
