/*
 * Builds the view for one in-app campaign from four children, all added hidden: a full-screen
 * overlay, a centred WebView holding the creative HTML, a close button pinned to the web view's
 * top-end corner, and a badge. toggleExpanded swaps between the open state (web view plus overlay)
 * and the badge, either at once or with fades whose start and end steps run in
 * ExpandAnimationTask. CloseClickListener and ActionButtonTask call it to collapse the view. It
 * picks its direction from the web view's visibility rather than from expanded, so the flag
 * matches what is shown only while every change goes through it.
 */
package app.wellatro;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.media.session.CampaignActions;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.minevel.aiqua.sdk.inapp.ui.CloseButton;
import com.minevel.aiqua.sdk.R;

import app.bridge2.AppWebViewClient;
import app.campaign.InAppMessageView;
import app.campaign.SdkCoordinator;
import errors.CampaignException;
import app.inapp.InAppContent;
import app.crypto.keyset.SessionStore;

public final class InAppView extends RelativeLayout {
  /**
   * Always 0; WebViewLongClickListener reads it.
   */
  public static final int DEFAULT_STATE;
  public boolean displayed;
  public final InAppContent campaign;
  public final SessionStore callback;
  public final boolean fullScreen;
  public final BadgeLayout badge;
  public final View overlay;
  public final WebView webView;
  public final CloseButton closeButton;
  /**
   * Starts from campaign.expanded and flips on every toggleExpanded call, even when neither
   * visibility branch runs.
   */
  public boolean expanded;

  static {
    DEFAULT_STATE = 0;
  }

  public InAppView(Context context, InAppContent campaign, SessionStore callback, boolean fullScreen) throws CampaignException {
    super(context);
    this.campaign = campaign;
    this.callback = callback;
    this.fullScreen = fullScreen;
    // The badge is built with its own SessionStore callback, mode 19, that refers back to this
    // view.
    this.badge = new BadgeLayout(context, campaign, new SessionStore(this, 19), false);
    this.overlay = new View(context);
    this.webView = new WebView(context);
    this.closeButton = new CloseButton(context, null, 0);
    this.expanded = this.campaign.expanded;
    this.setId(R.id.inapp_view);
    this.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    this.overlay.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    this.overlay.setOnClickListener(new CloseClickListener(this, 0));
    this.setClipToPadding(false);
    // An alpha of 128 out of 255 dims the screen behind the creative to about half; otherwise the
    // overlay only catches taps.
    if (this.campaign.showOverlay) {
      this.overlay.setBackgroundColor(Color.BLACK);
      this.overlay.getBackground().setAlpha(128);
    } else {
      this.overlay.setBackgroundColor(Color.TRANSPARENT);
    }

    this.webView.setId(R.id.inapp_web_view);
    this.webView.setLongClickable(true);
    this.webView.setOnLongClickListener(new WebViewLongClickListener());
    this.webView.setBackgroundColor(Color.TRANSPARENT);
    RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    // The dimension is in pixels and is truncated to int, then used for all four margins.
    int margin = (int)context.getResources().getDimension(R.dimen.ib_web_margin);
    webViewParams.setMargins(margin, margin, margin, margin);
    webViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    this.webView.setLayoutParams(webViewParams);
    WebSettings settings = this.webView.getSettings();
    settings.setUseWideViewPort(true);
    settings = this.webView.getSettings();
    settings.setLoadWithOverviewMode(true);
    settings = this.webView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings = this.webView.getSettings();
    settings.setDomStorageEnabled(true);
    // The instance is fetched before the bridge is installed; the returned value is not kept.
    SdkCoordinator.getInstance(context);
    SdkCoordinator.installJavascriptBridge(this.webView);
    // Page scripts reach InAppViewBridge under the name aiqMobileSdk, in addition to the bridge
    // SdkCoordinator installs.
    this.webView.addJavascriptInterface(new InAppViewBridge(this), "aiqMobileSdk");
    // The creative is loaded from a string, so the base URL only sets the origin that relative
    // links and storage resolve against.
    this.webView.loadDataWithBaseURL("https://google.com", this.campaign.htmlCreative, "text/html", "UTF-8", "");
    this.webView.setWebChromeClient(new WebChromeClient());
    this.webView.setWebViewClient(new AppWebViewClient(this.webView, this, 2));
    CloseButton button = this.closeButton;
    button.setId(R.id.inapp_close_button);
    button.setDrawable(false);
    button.setOnClickListener(new CloseClickListener(this, 1));
    context.getResources().getDimension(R.dimen.ib_bub_arh);
    context.getResources().getDimension(R.dimen.ib_icon_margin);
    float closeSize = context.getResources().getDimension(R.dimen.ib_close_size);
    context.getResources().getDimension(R.dimen.shadow_r);
    context.getResources().getDimension(R.dimen.shadow_dx);
    context.getResources().getDimension(R.dimen.shadow_dy);
    context.getResources().getDimension(R.dimen.ib_delete_size);
    context.getResources().getDimension(R.dimen.ib_delete_margin);
    context.getResources().getDimension(R.dimen.ib_delete_distance);
    context.getResources().getDimension(R.dimen.ib_bub_spacing);
    context.getResources().getDimension(R.dimen.ib_shadow_radius);
    int closeSizePx = (int)closeSize;
    // The close button is a square of ib_close_size aligned to the web view's top and end edges,
    // inset by ib_close_margin on those two sides only.
    RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(closeSizePx, closeSizePx);
    closeParams.addRule(RelativeLayout.ALIGN_TOP, this.webView.getId());
    closeParams.addRule(RelativeLayout.ALIGN_END, this.webView.getId());
    int closeMargin = (int)context.getResources().getDimension(R.dimen.ib_close_margin);
    closeParams.setMargins(0, closeMargin, closeMargin, 0);
    this.closeButton.setLayoutParams(closeParams);
    // Add order sets drawing order: the overlay is at the bottom and the badge, filling the whole
    // view, is on top.
    this.addView(this.overlay);
    this.addView(this.webView);
    this.addView(this.closeButton);
    this.addView(this.badge, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    // Nothing shows until the first toggleExpanded call.
    this.closeButton.setVisibility(View.GONE);
    this.overlay.setVisibility(View.GONE);
    this.webView.setVisibility(View.GONE);
    this.badge.setVisibility(View.GONE);
    settings = this.webView.getSettings();
    settings.setSupportZoom(false);
    settings = this.webView.getSettings();
    settings.setBuiltInZoomControls(false);
    settings = this.webView.getSettings();
    settings.setDisplayZoomControls(false);
  }

  /**
   * Animated collapse and expand also track "close" and "open" events; the non-animated branch
   * changes visibility only, with no tracking and no dismissal post.
   */
  public final void toggleExpanded(boolean animated) {
    this.expanded = !this.expanded;
    final View overlay = this.overlay;
    final WebView webView = this.webView;
    final InAppContent campaign = this.campaign;
    if (animated) {
      // Collapsing fades the web view from 1 to 0 over 250 ms; ExpandAnimationTask 0 fades the
      // overlay as it starts and task 1 swaps in the badge when it ends.
      if (webView.getVisibility() == View.VISIBLE) {
        Context context = this.getContext();
        CampaignActions.trackEvent(campaign.notificationId, context, "close");
        webView.setAlpha(1.0F);
        ViewPropertyAnimator animator = webView.animate();
        animator.alpha(0.0F);
        animator.setDuration(250L);
        animator.setInterpolator(new DecelerateInterpolator(1.0F));
        animator.withStartAction(new ExpandAnimationTask(this, 0));
        animator.withEndAction(new ExpandAnimationTask(this, 1));
        animator.start();
        // Posts the dismissal only when the campaign closes on both link click and collapse;
        // ActionButtonTask leaves exactly this case to here.
        if (campaign.killOnDeepLinkClick && campaign.killOnCollapse) {
          InAppMessageView.postEvent((InAppMessageView)this.callback.delegate, null, null);
        }
      } else if (webView.getVisibility() == View.GONE) {
        Context context = this.getContext();
        CampaignActions.trackEvent(campaign.notificationId, context, "open");
        // The overlay and web view are made visible at alpha 0 so they can fade in; task 2 fades
        // the overlay and close button.
        overlay.setVisibility(View.VISIBLE);
        overlay.setAlpha(0.0F);
        webView.setVisibility(View.VISIBLE);
        webView.setAlpha(0.0F);
        ViewPropertyAnimator animator = webView.animate();
        animator.alpha(1.0F);
        animator.setDuration(250L);
        animator.setInterpolator(new DecelerateInterpolator(1.0F));
        animator.withStartAction(new ExpandAnimationTask(this, 2));
        animator.start();
      }
    } else {
      BadgeLayout badge;
      if (webView.getVisibility() == View.VISIBLE) {
        webView.setVisibility(View.GONE);
        overlay.setVisibility(View.GONE);
        this.closeButton.setVisibility(View.GONE);
        badge = this.badge;
        badge.setVisibility(View.VISIBLE);
      } else if (webView.getVisibility() == View.GONE) {
        badge = this.badge;
        badge.setVisibility(View.GONE);
        overlay.setVisibility(View.VISIBLE);
        webView.setVisibility(View.VISIBLE);
        if (campaign.creativeCloseButton) {
          this.closeButton.setVisibility(View.VISIBLE);
        }
      }
    }

  }

  public final BadgeLayout getBadge() {
    return this.badge;
  }

  public final boolean getExpanded() {
    return this.expanded;
  }

  /**
   * Reads the margin from the badge, not from this view.
   */
  public final int getTopMargin() {
    return this.badge.getTopMargin();
  }
}
