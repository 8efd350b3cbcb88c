/*
 * Builds the full-size container for an in-app campaign: a badge, a backdrop and a web view
 * stacked in that order, all hidden at first. The web view loads a bundled HTML layout chosen by
 * the creative's size. Its client injects the creative once the page finishes, and the JavaScript
 * bridge posts CampaignAction runnables back to this layout. toggleExpanded switches between the
 * badge and the web view, tracking open and close events and fading the views. expanded is the
 * state it shares with CampaignAction.
 */
package app.wellatro;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import android.support.v4.media.session.CampaignActions;
import app.bridge.MultiRoleAdapter;
import app.buffer.ActionHelper;
import app.campaign.CampaignError;
import app.campaign.CampaignListener;
import app.inapp.FBCreative;
import app.inapp.FbPushCard;
import app.inapp.InAppContent;

import errors.CampaignException;

public final class CampaignLayout extends RelativeLayout {
    public boolean initialized;
    public final InAppContent campaign;
    public final CampaignListener actionListener;
    public final boolean allowClose;
    public final BadgeLayout badge;
    /**
     * Starts from the campaign's setting so that CampaignAction code 3 can open the web view after
     * the page loads; toggleExpanded inverts it on every call.
     */
    public boolean expanded;
    public final View backdrop;
    public final WebView webView;

    public CampaignLayout(Context context, InAppContent campaign, MultiRoleAdapter actionListener, boolean allowClose) throws CampaignException {
        super(context);
        this.campaign = campaign;
        this.actionListener = actionListener;
        this.allowClose = allowClose;
        this.badge = new BadgeLayout(context, campaign, new MultiRoleAdapter(this, 24), false);
        this.expanded = campaign.expanded;
        View view = new View(context);
        this.backdrop = view;
        if (campaign.showOverlay) {
            view.setBackgroundColor(Color.BLACK);
            // An alpha of 128 out of 255 makes the overlay roughly half-transparent black; without
            // an overlay the backdrop is still added, fully transparent.
            view.getBackground().setAlpha(128);
        } else {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
        boolean creativeCloseButton = campaign.creativeCloseButton;
        WebView webView = new WebView(context);
        // JavaScript lets the bundled page run setUpCreative, and file access lets it load the
        // file URIs that getImageUrl returns.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(true);
        // Registered as "Android", the name the injected script calls onSetupCreativeFailed on.
        webView.addJavascriptInterface(new CampaignJsBridge(this), "Android");
        webView.setWebViewClient(new CampaignWebViewClient(this, creativeCloseButton));
        webView.setWebChromeClient(new CampaignChromeClient());
        FBCreative fbCreative = campaign.fbCreative;
        // A missing creative, push card or size, or an unrecognized size, leaves the medium layout
        // in place.
        String layoutName = "layout_medium";
        FbPushCard fbPushCard = fbCreative != null ? fbCreative.fbPushCard : null;
        String size = fbPushCard != null ? fbPushCard.size : null;
        if (size != null) {
            // Switches on the string's hash and confirms each case with equals; the medium case
            // changes nothing because medium is already the default.
            switch (size.hashCode()) {
                case -1078030475:
                    size.equals("medium");
                    break;
                case 102742843:
                    if (size.equals("large")) {
                        layoutName = "layout_large";
                        break;
                    }
                    break;
                case 109548807:
                    if (size.equals("small")) {
                        layoutName = "layout_small";
                        break;
                    }
                    break;
            }
        }
        webView.loadUrl("file:///android_asset/" + layoutName + ".html");
        webView.setBackgroundColor(Color.TRANSPARENT);
        this.webView = webView;
        // Order of adding sets drawing order: the web view draws above the backdrop, and the
        // backdrop above the badge.
        addView(this.badge, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(this.backdrop, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // All three start hidden; CampaignAction code 3, posted when the page loads, reveals the
        // badge.
        this.badge.setVisibility(View.GONE);
        this.backdrop.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
    }

    /**
     * With animated false, visibility switches at once and no event is tracked. With true, an open
     * or close event is tracked and the views fade. The expanded flag is inverted before any
     * visibility check.
     */
    public final void toggleExpanded(boolean animated) {
        this.expanded = !this.expanded;
        WebView webView = this.webView;
        BadgeLayout badgeLayout = this.badge;
        View view = this.backdrop;
        InAppContent inAppContent = this.campaign;
        if (!animated) {
            // The web view's visibility, not the expanded flag, decides the direction; INVISIBLE
            // matches neither case and changes nothing.
            if (webView.getVisibility() == View.VISIBLE) {
                badgeLayout.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
                webView.setVisibility(View.GONE);
                return;
            } else {
                if (webView.getVisibility() == View.GONE) {
                    badgeLayout.setVisibility(View.GONE);
                    view.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
        }
        if (webView.getVisibility() != View.VISIBLE) {
            if (webView.getVisibility() == View.GONE) {
                Context context = getContext();
                long notificationId = inAppContent.notificationId;
                CampaignActions.trackEvent(notificationId, context, "open");
                badgeLayout.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
                // Backdrop and web view start at alpha 0; the start action fades the backdrop to 1
                // while the web view fades in over the same 250 ms.
                view.setAlpha(0.0f);
                webView.setVisibility(View.VISIBLE);
                webView.setAlpha(0.0f);
                ViewPropertyAnimator viewPropertyAnimatorWithStartAction = webView.animate().withStartAction(new CampaignAction(this, 2));
                viewPropertyAnimatorWithStartAction.alpha(1.0f);
                viewPropertyAnimatorWithStartAction.setDuration(250L);
                viewPropertyAnimatorWithStartAction.setInterpolator(new DecelerateInterpolator(1.0f));
                viewPropertyAnimatorWithStartAction.start();
                return;
            }
            return;
        }
        // Closing keeps both views visible during the fade; CampaignAction 0 fades the backdrop,
        // and 1, run as the end action, hides them and shows the badge.
        Context context2 = getContext();
        long closedNotificationId = inAppContent.notificationId;
        CampaignActions.trackEvent(closedNotificationId, context2, "close");
        badgeLayout.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
        webView.setVisibility(View.VISIBLE);
        webView.setAlpha(1.0f);
        webView.animate().alpha(0.0f).setDuration(250L).setInterpolator(new AccelerateInterpolator(1.0f)).withStartAction(new CampaignAction(this, 0)).withEndAction(new CampaignAction(this, 1)).start();
        // A killOnCollapse campaign is reported to the listener on every animated close, as soon
        // as the fade starts rather than when it ends.
        if (inAppContent.killOnCollapse) {
            ActionHelper.report(this.actionListener, (CampaignError) null, 3);
        }
    }

    public final BadgeLayout getBadge() {
        return this.badge;
    }

    public final boolean getExpanded() {
        return this.expanded;
    }

    public final int getTopMargin() {
        return this.badge.getTopMargin();
    }
}
