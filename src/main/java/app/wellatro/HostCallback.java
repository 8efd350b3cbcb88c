/*
 * Web view callback that keeps its WellaTroView, so the start task can reach the container's
 * overlay, content and listener.
 */
package app.wellatro;

public final class HostCallback extends WebViewListener {

  public final WellaTroView container;

  public HostCallback(WellaTroView container) {
    this.container = container;
  }
}
