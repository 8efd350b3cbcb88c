/*
 * Runs one web view action on the main thread, chosen by the integer type code given at
 * construction. JsBridge posts codes 3 and 5, and WellaTroView schedules the web view's
 * startRunnable after each load. Each run reads or updates fields of the InAppWebView; the start
 * action also updates the WellaTroView reached through its HostCallback.
 */
package app.wellatro;

import android.view.View;
import android.webkit.WebView;

import java.lang.ref.Reference;

import app.campaign.CampaignError;
import app.campaign.CampaignListener;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import app.logging.Logger3;

public final class WebViewTask implements Runnable {

  public final int type;
  public final InAppWebView webView;

  public WebViewTask(InAppWebView webView, int type) {
    this.type = type;
    this.webView = webView;
  }

  @Override
  public final void run() {
    switch(this.type) {
      case 0: {  // request window size
        final WebView webView = this.webView;
        // Asks the page for window.innerWidth and innerHeight. The page answers through
        // JsBridge.onWindowSize, which posts a WindowSizeUpdate.
        webView.evaluateJavascript(
          "javascript:Android.onWindowSize(window.innerWidth, window.innerHeight);",
          null
        );
        return;
      }
      case 1: // startTimeout
        Logger3.logger
          .info("giosg start timeout: %s, %s", webView.pendingUrl, webView.contentLoader);
        // Records the timeout error and the pending script URL (an empty string when there is
        // none) before destroying, so both are set by the time destroyInternal runs.
        webView.adInfo = CampaignError.GIOSG_ERROR_TIMEOUT;
        String pendingUrl = webView.pendingUrl;
        webView.extraData = MapsKt.linkedMapOf(
          new Pair("giosgJsUrl", pendingUrl == null ? "" : pendingUrl)
        );
        webView.destroyInternal(true);
        return;
      case 2: {  // start
        InAppWebView webView = this.webView;
        WebViewListener callback = webView.callback;
        if (callback != null) {
          // The cast requires the callback to be a HostCallback, as WellaTroView installs; any
          // other WebViewListener would throw ClassCastException here.
          HostCallback hostCallback = (HostCallback) callback;
          final WellaTroView container = hostCallback.container;
          Logger3.logger.info("onStart: %s", webView);
          View overlayView = container.overlayView;
          if (overlayView != null && overlayView.getVisibility() != View.VISIBLE) {
            overlayView.setVisibility(View.VISIBLE);
          }
          Reference<InAppWebView> reference = WellaTroView.sharedWebView;
          if (reference != null) {
            InAppWebView sharedWebView = reference.get();
            if (sharedWebView != null) {
              if (sharedWebView.getVisibility() != View.VISIBLE) {
                sharedWebView.setVisibility(View.VISIBLE);
              }
              // Focus is taken only when an overlay is shown, matching WellaTroView, which
              // installs the back-key listener only in that case.
              if (container.content.showOverlay) {
                sharedWebView.requestFocus();
              }
            }
          }
          CampaignListener listener = container.listener;
          if (listener != null) {
            listener.onShow();
          }
        }
        return;
      }
      case 4: // no-op
        return;
      case 3:  // ready
        this.webView.needsWindowSize = true;
        return;
      // Any other code, including 5 posted on an exit event, destroys the web view.
      default:  // destroy
        this.webView.destroyInternal(true);
    }
  }
}
