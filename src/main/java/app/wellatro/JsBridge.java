/*
 * Receives calls from the page's script and turns them into main-thread work on the InAppWebView.
 * Layout and window-size reports are wrapped in runnables and posted. Interaction events are
 * parsed as JSON, checked against the interaction id currently loaded, and dispatched by type to
 * InAppWebView handlers or to posted tasks.
 */
package app.wellatro;

import android.os.Handler;
import android.webkit.JavascriptInterface;

import org.json.JSONObject;

import java.util.Objects;

import app.buffer.ActionHelper;
import app.inapp.WellaTro;
import app.tasks.ScriptInjectionTask;
import app.logging.Logger3;
import app.util.MainThread;

public final class JsBridge {

  public final InAppWebView webView;

  public JsBridge(InAppWebView webView) {
    this.webView = webView;
  }

  /**
   * Called from the page's setVisibleElementsBoundingBox hook. Interface methods run off the UI
   * thread, so the update is posted rather than applied here. ElementBoundsUpdate takes visible
   * before id.
   */
  @JavascriptInterface
  public final void onElementLayoutChanged(
    String id,
    boolean visible,
    float left,
    float top,
    int width,
    int height
  ) {
    Handler handler = MainThread.handler;
    ActionHelper.post(new ElementBoundsUpdate(visible, id, left, top, width, height, webView));
  }

  @JavascriptInterface
  public final void onGiosgInteractionEvent(String eventString) {
    final InAppWebView webView = this.webView;
    try {
      JSONObject eventJson = new JSONObject(eventString);
      // optString gives an empty string for a missing key. An event without an id, or one arriving
      // when no loader is set, therefore fails the comparison and is dropped, as is any event
      // whose id differs from the loaded interaction.
      String eventId = eventJson.optString("interactionId");
      WellaTro loader = webView.contentLoader;
      if (!Objects.equals(eventId, loader != null ? loader.interactionId : null)) {
        Logger3.logger
          .info("giosg event but invalid id: %s, %s", eventId, webView.contentLoader);
        return;
      }
      String type = eventJson.optString("type");
      if (type != null) {
        // Ready posts task 3, which marks the window size as needed. Exit posts task 5, which
        // destroys the web view, and click posts an injection task with code 11. Start, view
        // change and form data go straight to static InAppWebView handlers on this thread. Unknown
        // types fall through to a log line.
        switch (type) {
          case "interactiondesigner:start":
            InAppWebView.onGiosgStart(webView, eventJson);
            return;
          case "interactiondesigner:ready":
            Logger3.logger.info("giosg ready: %s", eventJson);
            Handler handler = MainThread.handler;
            ActionHelper.post(new WebViewTask(webView, 3));
            return;
          case "interactiondesigner:changeview":
            InAppWebView.onChangeView(webView, eventJson);
            return;
          case "interactiondesigner:exit":
            Logger3.logger.info("giosg exit: %s", eventJson);
            Handler handler2 = MainThread.handler;
            ActionHelper.post(new WebViewTask(webView, 5));
            return;
          case "interactiondesigner:formdata":
            InAppWebView.onLeadForm(webView, eventJson);
            return;
          case "interactiondesigner:click":
            Handler handler3 = MainThread.handler;
            ActionHelper.post(new ScriptInjectionTask(11, eventJson, webView));
            return;
          default:
            break;
        }
      }
      Logger3.logger.info("giosg event: %s", eventString);
    } catch (Throwable th) {
      Logger3.logger.error(th, "handle giosg event failed: %s", eventString);
    }
  }

  /**
   * Answers the script run by WebViewTask type 0. The reported inner size is stored on the main
   * thread by WindowSizeUpdate.
   */
  @JavascriptInterface
  public final void onWindowSize(int width, int height) {
    Handler handler = MainThread.handler;
    ActionHelper.post(new WindowSizeUpdate(width, height, webView));
  }

}
