/*
 * A Runnable that dispatches on kind to small steps of the page bridge and the tracking session,
 * casting first and second to what each step expects; a wrong type throws ClassCastException.
 * Steps 9 and 21 evaluate a script in a web view, and 15 attaches a bridge and its tracking target
 * to a web view. Steps 16 and 20 run a queued action or a callback, and 17 and 18 hand data to an
 * EventTracker. Any kind not listed falls into the default branch.
 */
package app.tasks;

import android.webkit.WebView;

import org.json.JSONArray;

import java.util.Collections;

import app.analytics.service.IntentBuilder;
import app.callback.Callback;
import app.campaign.DispatchTask;
import app.campaign.InAppCampaignManager;
import app.cymenia.EventTracker;
import app.cymenia.CymeNiaBridge;
import app.cymenia.SetupHolder;
import app.cymenia.TrackTarget;
import app.logging.Logger3;
import app.tracking.InitData;
import app.util3.EmitTask;
import app.wellatro.InAppWebView;

/**
 * Script and CymeNia session steps; kind picks the step and the types of its two arguments.
 */
public final class ScriptInjectionTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ScriptInjectionTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 9:
                // A script for the page of a web view.
                ((WebView) this.first).evaluateJavascript((String) this.second, null);
                return;
            case 11: {
                // A click in a WellaTro creative.
                InAppWebView webView = (InAppWebView) this.second;
                Logger3.logger.debug("giosg click: %s", this.first);
                // Logs the click event with an empty parameter map; first is used only in the
                // debug line.
                webView.logEvent("qg_inapp_clicked", Collections.emptyMap());
                return;
            }
            case 15: {
                // Tracks a web view with the CymeNia page bridge.
                InAppCampaignManager manager = ((SetupHolder) this.first).campaignManager;
                WebView webView = (WebView) this.second;
                // The manager's context must be the bridge object itself, as the cast requires.
                CymeNiaBridge bridge = (CymeNiaBridge) manager.context;
                bridge.webView = webView;
                TrackTarget target = new TrackTarget();
                target.setTarget(webView);
                manager.campaignHistory = target;
                manager.activityHolder = webView.getContext();
                // The bridge's webView is set before it is exposed to page scripts, so replies
                // have a target from the start.
                webView.addJavascriptInterface(bridge, "CymeNia");
                Logger3.logger.info("track web view: %s", webView);
                return;
            }
            case 16:
                // An action queued before CymeNia was configured.
                ((Runnable) this.second).run();
                return;
            case 17: {
                // The collected behaviors, sent on the tracker's queue.
                EventTracker tracker = (EventTracker) this.first;
                // The EmitTask runs right here on this thread and is not posted.
                new EmitTask("behaviors", (JSONArray) this.second, null, tracker, 4).run();
                return;
            }
            case 18: {
                // Page data arrived: sent now on an open socket, else by the connect handler.
                EventTracker tracker = (EventTracker) this.first;
                IntentBuilder builder = (IntentBuilder) this.second;
                tracker.builder = builder;
                InitData initData = ((InAppCampaignManager) builder.target).initData;
                // Both an open connection and init data are needed. Otherwise only initPending is
                // set, and the builder was stored above in either case, so it is in place when the
                // send happens.
                if (tracker.webBridge.connected() && initData != null) {
                    tracker.send(new DispatchTask(tracker, initData, builder, 12));
                } else {
                    tracker.initPending = true;
                }
                return;
            }
            case 20:
                ((Callback) this.first).onResult((Object[]) this.second);
                return;
            default: {
                // kind 21: a reply script for the page of the CymeNia bridge.
                WebView webView = ((CymeNiaBridge) this.first).webView;
                // If the bridge has no web view yet, the reply is dropped.
                if (webView != null) {
                    webView.evaluateJavascript((String) this.second, null);
                }
                return;
            }
        }
    }
}
