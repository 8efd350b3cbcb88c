/*
 * Exposes sendData to page scripts and moves its work onto the view's thread by posting an
 * ActionButtonTask with the four values.
 */
package app.wellatro;

import android.webkit.JavascriptInterface;

public final class InAppViewBridge {
  public final InAppView view;

  public InAppViewBridge(InAppView view) {
    this.view = view;
  }

  @JavascriptInterface
  public final void sendData(String deepLink, String eventName, boolean hasEventData, boolean closePermanent) {
    InAppView view = this.view;
    // JavascriptInterface methods are called off the main thread, so the view is touched only
    // through post.
    view.post(new ActionButtonTask(view, hasEventData, deepLink, closePermanent, eventName));
  }
}
