/*
 * Applies one element-bounds report from the page to the web view's touchAreas map on the main
 * thread. A visible element's rectangle is added or replaced, and a hidden element's entry is
 * dropped.
 */
package app.wellatro;

import android.graphics.RectF;

import java.util.Map;

import app.logging.Logger3;

public final class ElementBoundsUpdate implements Runnable {

  public final String elementId;
  public final float left;
  public final float top;
  public final int height;
  public final int width;
  public final boolean visible;
  public final InAppWebView webView;

  public ElementBoundsUpdate(
    boolean visible,
    String elementId,
    float left,
    float top,
    int width,
    int height,
    InAppWebView webView
  ) {
    this.visible = visible;
    this.elementId = elementId;
    this.left = left;
    this.top = top;
    this.width = width;
    this.height = height;
    this.webView = webView;
  }

  @Override
  public final void run() {
    final Map<String, RectF> touchAreas = this.webView.touchAreas;
    boolean visible = this.visible;
    String elementId = this.elementId;
    float left = this.left;
    float top = this.top;
    int width = this.width;
    int height = this.height;
    // The right and bottom edges come from the size: left 10, top 20, width 100, height 50 gives
    // RectF(10, 20, 110, 70). A repeated id replaces the earlier rectangle, and removing an
    // unknown id changes nothing.
    if (visible) {
      Logger3.logger
        .info("element (add): %s, (%f, %f), %dx%d", elementId, left, top, width, height);
      touchAreas.put(elementId, new RectF(left, top, left + width, top + height));
    } else {
      Logger3.logger
        .info("element (remove): %s, (%f, %f), %dx%d", elementId, left, top, width, height);
      touchAreas.remove(elementId);
    }
    String[] names = InAppWebView.NAMES;
  }
}
