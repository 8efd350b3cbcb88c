/*
 * Tears down the campaign tracked by InAppCampaignManager in two main-thread steps. Kind 0 cancels
 * the countdown and nulls the manager's campaign fields. When the stored view has a wellaTroView,
 * it also destroys the shared web view, and then it schedules kind 1. Kind 1 detaches the stored
 * InAppMessageView, destroys the web views of its sizedView and htmlView at most once each, and
 * clears pendingCampaigns.
 */
package app.campaign;

import app.buffer.ActionHelper;
import app.logging.Logger3;
import app.util.MainThread;
import app.wellatro.CampaignLayout;
import app.wellatro.WellaTroView;
import app.wellatro.InAppView;
import app.wellatro.InAppWebView;


import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.lang.ref.Reference;

/** Kind 0 clears the campaign state and schedules kind 1, which detaches and destroys the view. */
public final class RemoveCampaignTask implements Runnable {
    public final int kind;
    public final InAppCampaignManager manager;

    public RemoveCampaignTask(InAppCampaignManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void run() {
        int i = this.kind;
        InAppCampaignManager obj = this.manager;
        switch (i) {
            case 0: {
                Logger3 logger2 = Logger3.logger;
                logger2.debug("remove in-app campaign");
                // Cancelling stops a running CampaignTimer from reaching onFinish and launching a
                // display after the state is reset.
                CountDownTimer countDownTimer = (CountDownTimer) obj.countdownTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                obj.countdownTimer = null;
                obj.currentCampaign = null;
                obj.displayedCampaignId = null;
                InAppMessageView inAppMessageView = (InAppMessageView) obj.pendingCampaigns;
                // The shared web view is destroyed only when the stored view has a wellaTroView;
                // otherwise sharedWebView is left as it is.
                if (inAppMessageView != null && inAppMessageView.wellaTroView != null) {
                    try {
                        Reference reference = WellaTroView.sharedWebView;
                        if (reference != null) {
                            InAppWebView inAppWebView = (InAppWebView) reference.get();
                            if (inAppWebView != null) {
                                // destroyInternal is called with false, the same value written to
                                // the log.
                                inAppWebView.destroyInternal(false);
                                logger2.debug("destroy: %b", Boolean.FALSE);
                            }
                        }
                    } catch (Throwable th) {
                        Logger3.logger.warn(th, "destroy failed");
                    } finally {
                        // Cleared in finally, so a destroy that throws still drops the static
                        // reference.
                        WellaTroView.sharedWebView = null;
                    }
                }
                Handler handler = MainThread.handler;
                // The detach step runs as a separate task and reads pendingCampaigns only when it
                // runs.
                ActionHelper.runOnMainThread(new RemoveCampaignTask(obj, 1));
                return;
            }
            default: {
                View inAppMessageView2 = (InAppMessageView) obj.pendingCampaigns;
                ViewParent parent = inAppMessageView2 == null ? null : inAppMessageView2.getParent();
                // Only a ViewGroup parent can remove the view, so an unattached view or a null
                // pendingCampaigns skips the removal.
                ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                if (viewGroup != null) {
                    viewGroup.removeView((InAppMessageView) obj.pendingCampaigns);
                }
                InAppMessageView inAppMessageView3 = (InAppMessageView) obj.pendingCampaigns;
                if (inAppMessageView3 != null) {
                    Object[] objArr = {inAppMessageView3.sizedView, inAppMessageView3.htmlView};
                    Logger3 logger23 = Logger3.logger;
                    logger23.debug("destroy: %s, %s", objArr);
                    CampaignLayout campaignLayout = inAppMessageView3.sizedView;

                    if (campaignLayout != null) {
                        // initialized is set before destroy is tried, so a second teardown of the
                        // same layout skips destroy even when the first attempt threw.
                        if (!campaignLayout.initialized) {
                            campaignLayout.initialized = true;
                            try {
                                campaignLayout.webView.destroy();
                                logger23.debug("destroy");
                            } catch (Throwable th3) {
                                Logger3.logger.warn(th3, "destroy failed");
                            }
                        }
                        // The reference is dropped whether or not destroy ran, so a later kind 1
                        // run finds no sizedView.
                        inAppMessageView3.sizedView = null;
                    }
                    InAppView inAppView = inAppMessageView3.htmlView;
                    if (inAppView != null) {
                        // Same double-destroy guard as above, using this view's displayed flag.
                        if (!inAppView.displayed) {
                            inAppView.displayed = true;
                            try {
                                inAppView.webView.destroy();
                                Logger3.logger.debug("destroy");
                            } catch (Throwable th4) {
                                Logger3.logger.warn(th4, "destroy failed");
                            }
                        }
                        inAppMessageView3.htmlView = null;

                    }
                }
                // Cleared last so the view stays reachable for the destroy steps above.
                obj.pendingCampaigns = null;
                return;
            }
        }
    }
}
