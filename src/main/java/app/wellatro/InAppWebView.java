/*
 * A WebView for a WellaTro creative that lets touches through except on registered areas, reacts
 * to script bridge events and defers its own teardown. Measuring work is scheduled with
 * ActionHelper through two reusable WebViewTask fields, which are cancelled before reposting and
 * again on destroy. destroy only marks the view and posts a BatchRunnable. onExit detaches the
 * view, clears the shared WellaTroView reference and reports an error when this view was the
 * shared one, then always calls the real WebView.destroy. onChangeView, onLeadForm and
 * onGiosgStart react to page events by re-measuring, recording lead data or posting further tasks.
 */
package app.wellatro;

import app.bridge2.AppWebChromeClient;
import app.bridge2.AppWebViewClient;
import app.buffer.ActionHelper;
import app.campaign.CampaignError;
import app.campaign.CampaignListener;
import app.campaign.LeadGenStore;
import app.campaign.SdkCoordinator;
import app.events.BatchRunnable;
import app.inapp.WellaTro;
import app.json.RecommendationBridge;
import app.logging.Logger3;
import app.util.MainThread;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.lang.ref.Reference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public final class InAppWebView extends WebView {
  /**
   * Values are RectF areas in the page's base coordinates, scaled by baseWidth and baseHeight at
   * hit-test time.
   */
  public final LinkedHashMap touchAreas;
  public Uri uri;
  public boolean destroyed;
  public boolean hasOverlay;
  public boolean touchInside;
  /**
   * When true, every size change reschedules the window-size task.
   */
  public boolean needsWindowSize;
  public WellaTro contentLoader;
  public int baseWidth;
  public int baseHeight;
  public WebViewListener callback;
  public final WebViewTask windowSizeRunnable;
  public final WebViewTask startRunnable;
  public String pendingUrl;
  public CampaignError adInfo;
  public LinkedHashMap extraData;
  public long notificationId;

  public static final String[] NAMES = { "opentab", "redirect", "get", "post" };

  public InAppWebView(MutableContextWrapper context) {
    super(context, null, 0);
    touchAreas = new LinkedHashMap();
    // These two tasks live in fields so they can be cancelled; the others are created fresh for
    // each post.
    windowSizeRunnable = new WebViewTask(this, 0);
    startRunnable = new WebViewTask(this, 1);
    Logger3.logger.debug("init");
    setBackgroundColor(Color.TRANSPARENT);
    clearCache(true);
    WebSettings settings = getSettings();
    settings.setJavaScriptEnabled(true);
    settings = getSettings();
    settings.setDomStorageEnabled(true);
    settings = getSettings();
    settings.setSupportZoom(false);
    settings = getSettings();
    settings.setBuiltInZoomControls(false);
    settings = getSettings();
    settings.setDisplayZoomControls(false);
    this.addJavascriptInterface(new JsBridge(this), "Android");
    this.addJavascriptInterface(new RecommendationBridge(this), "MinevelSdk");
    this.setWebViewClient(new AppWebViewClient(this, context, 1));
    this.setWebChromeClient(new AppWebChromeClient(this, 2));
  }

  /**
   * With notify false only the WebView is destroyed; the listener must be a HostCallback or the
   * cast fails.
   */
  public static void onExit(boolean notify, InAppWebView view) {
    if (notify) {
      WebViewListener listener = view.callback;
      if (listener != null) {
        Object[] args = new Object[3];
        CampaignError adInfo = view.adInfo;
        LinkedHashMap extraData = view.extraData;
        args[0] = view;
        args[1] = adInfo;
        args[2] = extraData;
        HostCallback defaultListener = (HostCallback) listener;
        Logger3.logger.debug("onExit: %s, %s, %s", args);
        ViewParent parent = view.getParent();
        ViewGroup group;
        if (parent instanceof ViewGroup) {
          group = (ViewGroup) parent;
        } else {
          group = null;
        }
        if (group != null) {
          group.removeView(view);
        }
        Reference current = WellaTroView.sharedWebView;
        // Only the shared instance clears the static reference and reports onError with the stored
        // adInfo and extra data.
        if (view.equals(current != null ? (InAppWebView) current.get() : null)) {
          WellaTroView.sharedWebView = null;
          CampaignListener campaignListener = defaultListener.container.listener;
          if (campaignListener != null) {
            campaignListener.onError(adInfo, extraData);
          }
        }
      }
    }
    // Runs whether or not notify was set or a listener existed.
    view.superDestroy();
  }

  public static final void onChangeView(InAppWebView view, JSONObject data) {
    Logger3.logger.debug("giosg change view: %s", new Object[] { data });
    // Re-measures first and then posts WebViewTask 4, only when a callback is attached.
    view.getWindowSize();
    if (view.callback != null) {
      Handler handler = MainThread.handler;
      ActionHelper.post(new WebViewTask(view, 4));
    }
  }

  public static final void onLeadForm(InAppWebView view, JSONObject data) {
    Logger3.logger.debug("giosg form: %s", new Object[] { data });
    // The pattern gives local time with milliseconds and an offset such as +02:00; Locale.US keeps
    // the digits ASCII.
    Date time = Calendar.getInstance().getTime();
    SdkCoordinator.getInstance(view.getContext())
        .setUserProperty(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).format(time), "qg_lead_gen_datetime");
    SdkCoordinator.getInstance(view.getContext()).setUserProperty(view.notificationId, "qg_lead_gen_notification_id");
    LeadGenStore.save(view.getContext(), view.notificationId);
    view.logEvent("qg_inapp_lead_gen", kotlin.collections.MapsKt.mapOf(new kotlin.Pair("leadType", "wellaTro")));
  }

  public static final void onGiosgStart(InAppWebView view, JSONObject data) {
    Logger3.logger.debug("giosg start: %s", new Object[] { data });
    Handler handler = MainThread.handler;
    // A pending start task is cancelled before the view measures itself and posts WebViewTask 2.
    ActionHelper.cancel(view.startRunnable);
    view.getWindowSize();
    if (view.callback != null) {
      ActionHelper.post(new WebViewTask(view, 2));
    }
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
  }

  @Override
  public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    Logger3.logger.debug("detached: %s", new Object[] { this.getContext() });
    Context context = this.getContext();
    MutableContextWrapper wrapper;
    if (context instanceof MutableContextWrapper) {
      wrapper = (MutableContextWrapper)context;
    } else {
      wrapper = null;
    }

    if (wrapper != null) {
      Context applicationContext = this.getContext().getApplicationContext();
      wrapper.setBaseContext(applicationContext);
    }

  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    // With an overlay every touch goes to the page unfiltered.
    if (hasOverlay) {
      return super.onTouchEvent(event);
    }

    Integer action;
    if (event != null) {
      action = event.getAction();
    } else {
      action = null;
    }

    boolean inside = true;
    // A press is inside when its position, as a fraction of the view, falls within any area's
    // scaled bounds, edges included. For a 1080x1920 view, a press at (540, 960) gives 0.5, 0.5.
    // An area with left 100 and right 300 on a base width of 400 gives 0.25 to 0.75, so the press
    // hits. With no areas the press is outside.
    if (action != null && action == MotionEvent.ACTION_DOWN) {
      // Touch areas are compared in coordinates relative to the view size.
      float rx = event.getX() / (float)getWidth();
      float ry = event.getY() / (float)getHeight();
      Iterator areas = touchAreas.values().iterator();

      while(true) {
        if (areas.hasNext()) {
          RectF area = (RectF)areas.next();
          float x0 = area.left / (float)baseWidth;
          float y0 = area.top / (float)baseHeight;
          float x1 = area.right / (float)baseWidth;
          float y1 = area.bottom / (float)baseHeight;
          if (!(x0 <= rx) || !(rx <= x1) || !(y0 <= ry) || !(ry <= y1)) {
            continue;
          }

          Logger3.logger.debug("touch: %.2f, %.2f, [%.2f,%.2f,%.2f,%.2f], %.2fx%.2f, %dx%d", new Object[] {rx, ry, x0, y0, x1, y1, event.getX(), event.getY(), getWidth(), getHeight()});
        } else {
          Logger3.logger.debug("touch (ignore): %.2f, %.2f, %.2fx%.2f, %dx%d", new Object[] {rx, ry, event.getX(), event.getY(), getWidth(), getHeight()});
          inside = false;
        }

        touchInside = inside;
        break;
      }
    } else if ((action != null && action == 1 || action != null && action == 3) && touchInside) {
      touchInside = false;
      return super.onTouchEvent(event);
    }

    // Other events follow the result of the last press; returning false lets the touch reach views
    // beneath.
    return touchInside ? super.onTouchEvent(event) : false;
  }

  @Override
  public final void onSizeChanged(int w, int h, int ow, int oh) {
    super.onSizeChanged(w, h, ow, oh);
    Logger3.logger.debug("onSizeChanged: %dx%d, %b", new Object[] { w, h, needsWindowSize });
    if (needsWindowSize) {
      getWindowSize();
    }

  }

  /**
   * Cancelling before posting merges calls made in quick succession into one pending run.
   */
  private final void getWindowSize() {
    Handler handler = MainThread.handler;
    WebViewTask task = windowSizeRunnable;
    ActionHelper.cancel(task);
    task = windowSizeRunnable;
    ActionHelper.post(task);
  }

  /**
   * Values must be Strings; a bad cast or any other failure is logged and the event is not sent.
   */
  public final void logEvent(String id, Map extraData) {
    try {
      SdkCoordinator sdkManager = SdkCoordinator.getInstance(getContext());
      JSONObject data = new JSONObject();
      data.put("notificationId", this.notificationId);
      Iterator entries = extraData.entrySet().iterator();

      while(entries.hasNext()) {
        Map.Entry entry = (Map.Entry)entries.next();
        data.put((String)entry.getKey(), (String)entry.getValue());
      }

      sdkManager.sendEventWithParams(id, data);
    } catch (Throwable e) {
      Logger3.logger.error(e, "log event failed: %s, %s", new Object[] { id, extraData });
    }

  }

  /**
   * Both tasks are cancelled on every call, but the destroyed flag lets the teardown runnable be
   * posted only once.
   */
  public final void destroyInternal(boolean notify) {
    Handler handler = MainThread.handler;
    ActionHelper.cancel(windowSizeRunnable);
    ActionHelper.cancel(startRunnable);
    if (destroyed) {
      Logger3.logger.debug("destroy but already destroyed");
    } else {
      Logger3.logger.debug("destroy: %b", new Object[] { notify });
      destroyed = true;
      ActionHelper.post(new BatchRunnable(1, this, notify));
    }
  }

  @Override
  public final void destroy() {
    this.destroyInternal(true);
  }

  public final WebViewListener getCallback() {
    return callback;
  }

  public final boolean getHasOverlay() {
    return hasOverlay;
  }

  public final void setCallback(WebViewListener callback) {
    this.callback = callback;
  }

  public final void setHasOverlay(boolean hasOverlay) {
    this.hasOverlay = hasOverlay;
  }

  /**
   * Gives onExit access to WebView.destroy, because the overridden destroy only schedules
   * teardown.
   */
  private void superDestroy() {
    super.destroy();
  }
}
