/*
 * Stores the page's reported inner width and height on the web view as baseWidth and baseHeight.
 * JsBridge.onWindowSize posts it, so the fields are written on the main thread.
 */
package app.wellatro;

import app.logging.Logger3;

public final class WindowSizeUpdate implements Runnable {

  public final int width;
  public final int height;
  public final InAppWebView webView;

  public WindowSizeUpdate(int width, int height, InAppWebView webView) {
    this.width = width;
    this.height = height;
    this.webView = webView;
  }

  @Override
  public final void run() {
    var webView = this.webView;
    Logger3.logger.info("window size: %dx%d", this.width, this.height);
    int width = this.width;
    int height = this.height;
    webView.baseWidth = width;
    webView.baseHeight = height;
  }
}
