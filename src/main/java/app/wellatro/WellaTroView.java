/*
 * Hosts one shared InAppWebView inside a frame, optionally above a dimmed overlay, and loads an
 * interactive campaign page into it. The constructor reuses the web view held in a static weak
 * reference when it already shows the same notification and content; otherwise it destroys that
 * web view and creates a new one. It then re-parents the web view, sets callback, focus and key
 * handling, and loads an HTML wrapper hidden behind a start timeout. Attach and detach manage the
 * keyboard insets listener and any custom view.
 */
package app.wellatro;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import java.io.UnsupportedEncodingException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.bridge.MultiRoleAdapter;
import app.buffer.ActionHelper;
import app.campaign.CampaignListener;
import app.common.WebViewHolder;
import app.inapp.WellaTro;
import app.inapp.InAppContent;
import kotlin.text.StringsKt;
import app.logging.Logger3;
import app.util.MainThread;

@SuppressLint("ViewConstructor")
public final class WellaTroView extends FrameLayout {

  /**
   * Weak reference to the web view shared across instances. It does not keep the web view alive,
   * so it may read back as null.
   */
  public static WeakReference<InAppWebView> sharedWebView;

  public final InAppContent content;
  public final CampaignListener listener;

  /**
   * Cleared on detach; if the custom view still has a parent then, it is removed and its callback
   * is told it was hidden.
   */
  public View customView;
  public WebChromeClient.CustomViewCallback customViewCallback;
  /**
   * Dimmed view behind the web view; null when no overlay is requested.
   */
  public View overlayView;

  public WellaTroView(
    Context context,
    String appId,
    InAppContent inAppContent,
    MultiRoleAdapter listener
  ) throws UnsupportedEncodingException {
    super(context);
    boolean showOverlay = inAppContent.showOverlay;
    long notificationId = inAppContent.notificationId;
    this.content = inAppContent;
    this.listener = listener;
    WebViewListener callback = new HostCallback(this);
    WellaTro wellaTro = inAppContent.wellaTro;
    // Starts as appId and is rewritten to an https URL before loading.
    String createScriptUrl = appId;
    // Without a WellaTro there is nothing to load: the frame stays empty, with only content and
    // listener set.
    if (wellaTro == null) {
      Logger3.logger
        .info("init but no creative studio: %s, %s, %s", createScriptUrl, inAppContent, listener);
      return;
    }
    String newWellaTroId = wellaTro.version;
    WebViewHolder webViewHolder = new WebViewHolder();
    Reference<InAppWebView> webViewRef = sharedWebView;
    webViewHolder.webView = webViewRef == null ? null : webViewRef.get();
    // A missing or cleared reference yields a new web view on the application context, wrapped in
    // a MutableContextWrapper so its base context can be swapped to the current one below.
    if (webViewHolder.webView == null) {
      Logger3.logger.info("init (new): %s, %s, %s, %s", appId, inAppContent, listener, context);
      webViewHolder.webView = new InAppWebView(new MutableContextWrapper(context.getApplicationContext()));
      sharedWebView = new WeakReference<>((InAppWebView) webViewHolder.webView);
    } else {
      // A reused web view may still belong to an earlier container. It must leave that parent
      // before addView, which throws for a child that already has one.
      ViewParent parent = ((InAppWebView) webViewHolder.webView).getParent();
      ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
      if (parentGroup != null) {
        parentGroup.removeView((InAppWebView) webViewHolder.webView);
      }
      InAppWebView existing = (InAppWebView) webViewHolder.webView;
      // The same notification id and an equal loader mean the page is already right. Anything else
      // destroys the old web view and replaces the shared reference.
      if (notificationId == existing.notificationId && wellaTro.equals(existing.contentLoader)) {
        Logger3.logger.info("init (reuse): %s, %s, %s, %s", appId, inAppContent, listener, context);
      } else {
        Logger3.logger.info("init (remove and new): %s, %s, %s, %s", appId, inAppContent, listener, context);
        ((InAppWebView) webViewHolder.webView).destroyInternal(true);
        webViewHolder.webView = new InAppWebView(new MutableContextWrapper(context.getApplicationContext()));
        sharedWebView = new WeakReference<>((InAppWebView) webViewHolder.webView);
      }
    }

    ((InAppWebView) webViewHolder.webView).setFocusable(true);
    ((InAppWebView) webViewHolder.webView).setFocusableInTouchMode(true);
    ((InAppWebView) webViewHolder.webView).setCallback(callback);

    Context webViewContext = ((InAppWebView) webViewHolder.webView).getContext();
    MutableContextWrapper contextWrapper =
      webViewContext instanceof MutableContextWrapper ? (MutableContextWrapper) webViewContext : null;
    // Points the wrapper at this view's context while the web view lives here.
    if (contextWrapper != null) {
      contextWrapper.setBaseContext(context);
    }

    // With an overlay, the web view takes focus and back keys. The overlay is black at alpha 128
    // of 255 and is added first, so the web view draws above it.
    if (showOverlay) {
      ((InAppWebView) webViewHolder.webView).setHasOverlay(true);
      View overlay = new View(context);
      overlay.setBackgroundColor(Color.argb(128, 0, 0, 0));
      overlay.setOnClickListener(new NoOpClickListener());
      ((InAppWebView) webViewHolder.webView).setOnKeyListener(new BackKeyListener(webViewHolder));
      this.overlayView = overlay;
      addView(overlay);
    } else {
      ((InAppWebView) webViewHolder.webView).setHasOverlay(false);
      // Without one, any earlier overlay is detached, and focus and key handling are dropped.
      View overlay = this.overlayView;
      ViewParent parent = overlay == null ? null : overlay.getParent();
      ViewGroup parentGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
      if (parentGroup != null) {
        parentGroup.removeView(this.overlayView);
      }
      this.overlayView = null;
      ((InAppWebView) webViewHolder.webView).clearFocus();
      ((InAppWebView) webViewHolder.webView).setOnKeyListener(null);
    }

    addView((InAppWebView) webViewHolder.webView);

    InAppWebView webView = (InAppWebView) webViewHolder.webView;
    WebViewTask startRunnable = webView.startRunnable;
    // The same match test as above. It holds only when the existing web view was reused, and then
    // no reload happens.
    if (notificationId == webView.notificationId && wellaTro.equals(webView.contentLoader)) {
      Logger3.logger
        .info(
          "load but loaded: %s, %s, %s",
          webView.notificationId,
          webView.contentLoader,
          appId
        );
    } else {
      Uri uriParse;
      try {
        uriParse = Uri.parse(appId);
      } catch (Throwable th) {
        Logger3.logger
          .error(th, "load but invalid host: %s, %s, %s", webView.notificationId, webView.contentLoader, appId);
        uriParse = null;
      }
      // A parse failure is logged and skips the load, falling through to the visibility sync
      // below.
      if (uriParse != null) {
        webView.uri = uriParse;
        Handler handler = MainThread.handler;
        // Pending window-size and start runnables from an earlier load are cancelled, so the
        // timeout is rescheduled rather than stacked.
        ActionHelper.cancel(webView.windowSizeRunnable);
        ActionHelper.cancel(startRunnable);
        String str = "https://";
        if (!StringsKt.startsWith(appId, str, false)) {
          createScriptUrl = StringsKt.startsWith(appId, "http://", false)
            ? StringsKt.replace(appId, "http://", str, false)
            : str.concat(appId);
        }
        // URLEncoder uses form encoding, so the result is adjusted: a space becomes %20 instead of
        // "+", and ! ' ( ) ~ are restored literally. Version "1.2 (b)" encodes to "1.2+%28b%29"
        // and ends as "1.2%20(b)". A literal "+" is already %2B, so only spaces change.
        String newWellaTroId2 = URLEncoder.encode(newWellaTroId, StandardCharsets.UTF_8.name());
        newWellaTroId2 = StringsKt.replace(
          StringsKt.replace(
            StringsKt.replace(
              StringsKt.replace(
                StringsKt.replace(
                  StringsKt.replace(newWellaTroId2, "+", "%20", false),
                  "%21",
                  "!", false
                ),
                "%27",
                "'", false
              ),
              "%28",
              "(", false
            ),
            "%29",
            ")", false
          ),
          "%7E",
          "~", false
        );
        Logger3.logger
          .info(
            "load: %s, %s, %s -> %s, %s -> %s",
            notificationId,
            wellaTro,
            appId,
            createScriptUrl,
            newWellaTroId,
            newWellaTroId2
          );
        // Loader state is recorded before loading, so later match tests and incoming events see
        // the new interaction. Error info and extra data from a previous run are cleared.
        webView.notificationId = notificationId;
        webView.contentLoader = wellaTro;
        webView.adInfo = null;
        webView.extraData = null;
        webView.pendingUrl = createScriptUrl;
        // The start timeout uses a delay of 10000 and is pending before the page begins to run.
        ActionHelper.postDelayed(10000L, startRunnable);
        // The normalized host is the base URL and fills the host placeholder, giving a script src
        // of host/id/interactionId/live.js?aiq_v=version. The page script forwards interaction
        // events as JSON text and element bounds as plain values to the Android interface.
        webView.loadDataWithBaseURL(
          createScriptUrl,
          StringsKt.replace(
            StringsKt.replace(
              StringsKt.replace(
                "<!--WellaTro-->\n<!DOCTYPE html>\n<html>\n<head>\n    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1 maximum-scale=1 user-scalable=no\">\n</head>\n<body>\n    <script>\n        window.onGiosgInteractionEvent = (event) => {\n            return new Promise((resolve, reject) => {\n                Android.onGiosgInteractionEvent(JSON.stringify(event));\n                resolve();\n            });\n        };\n        Android.setVisibleElementsBoundingBox = function(event) {\n            console.log(\"setVisibleElementsBoundingBox\", JSON.stringify(event));\n            Android.onElementLayoutChanged(\n                event.id, event.isVisible, event.x, event.y, event.width, event.height\n            );\n        }\n    </script>\n    <script src=\"<host>/id/<interactionId>/live.js?aiq_v=<version>\"></script>\n</body>\n</html>",
                "<host>",
                createScriptUrl, false
              ),
              "<interactionId>",
              wellaTro.interactionId, false
            ),
            "<version>",
            newWellaTroId2, false
          ),
          "text/html; charset=utf-8",
          "UTF-8",
          null
        );
        // Both views stay invisible until WebViewTask type 2 shows them on start.
        View overlay = this.overlayView;
        if (overlay != null) {
          overlay.setVisibility(View.INVISIBLE);
        }
        ((InAppWebView) webViewHolder.webView).setVisibility(View.INVISIBLE);
        return;
      }
    }
    // Reached after a reuse or a failed parse. With an overlay, the overlay's visibility follows
    // the web view's, so a page still waiting to start keeps both hidden.
    if (!showOverlay) {
      return;
    }
    View overlay = this.overlayView;
    if (overlay != null) {
      overlay.setVisibility(((InAppWebView) webViewHolder.webView).getVisibility());
    }
    if (((InAppWebView) webViewHolder.webView).getVisibility() == View.VISIBLE) {
      ((InAppWebView) webViewHolder.webView).requestFocus();
    }
  }

  @Override
  public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    // WindowInsets.Type and isVisible need API level 30, so the keyboard listener is only
    // installed there. It goes on the root view and replaces any listener already set.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      View view = getRootView();
      if (view != null) {
        view.setOnApplyWindowInsetsListener(new ImeInsetsListener(this));
      }
    }
  }

  @Override
  public final void onDetachedFromWindow() {
    // The root listener is cleared before detaching so it does not outlive this view.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      View view = getRootView();
      if (view != null) {
        view.setOnApplyWindowInsetsListener(null);
      }
    }
    super.onDetachedFromWindow();
    // A custom view that is still attached is removed and its callback told it was hidden. Both
    // fields are cleared either way.
    View current = this.customView;
    ViewParent parent = current == null ? null : current.getParent();
    ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
    if (viewGroup != null) {
      Logger3.logger.info("detached and remove custom view");
      viewGroup.removeView(this.customView);
      WebChromeClient.CustomViewCallback callback = this.customViewCallback;
      if (callback != null) {
        callback.onCustomViewHidden();
      }
    }
    this.customView = null;
    this.customViewCallback = null;
  }
}
