/*
 * A Runnable that dispatches on kind to one display step over a single untyped target. The steps
 * report sessions, redraw a loaded badge, post a Runnable to the main thread, report an invalid
 * badge, show a pushed campaign, or open or close the tracker's socket. Case 13 reads the current
 * activity from the shared AppLifecycleTracker and needs the in-app manager of that activity's
 * SdkCoordinator; if either is missing it logs and shows nothing.
 */
package app.tasks;

import android.app.Activity;

import org.json.JSONObject;

import java.lang.ref.WeakReference;

import app.campaign.DisplayCampaignTask;
import app.campaign.InAppCampaignManager;
import app.campaign.SdkCoordinator;
import app.cymenia.EventTracker;
import app.cymenia.ForegroundObserver;
import app.inapp.InAppContent;
import app.logging.Logger3;
import app.runtime.AppLifecycleTracker;
import app.util.MainThread;
import app.util3.ReflectionUtils;
import app.wellatro.CampaignView;
import com.minevel.aiqua.sdk.inapp.ui.GifView;

/**
 * Campaign display steps; kind picks the step and the type of its target.
 */
public final class ShowCampaignTask implements Runnable {
    public final int kind;
    public final Object target;

    public ShowCampaignTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2:
                // A CymeNia page was viewed (on the session worker): report the counted sessions
                // unless the analytics cool-down holds them back.
                app.campaign.SessionTracker.trackSession((android.content.Context) this.target, false);
                return;
            case 5: {
                // The badge icon loaded: lay out and draw it.
                GifView gifView = (GifView) this.target;
                // requestLayout schedules a new measure and layout and invalidate schedules a
                // redraw, so the view picks up both size and content.
                gifView.requestLayout();
                gifView.invalidate();
                return;
            }
            case 6:
                // Only queues the target on the main thread; it runs later, not inside this call.
                MainThread.post((Runnable) this.target);
                return;
            case 7:
                CampaignView.reportInvalidBadge((CampaignView) this.target);
                return;
            case 13: {
                // An in-app campaign that the CymeNia server pushed: shown on the current activity.
                WeakReference<Activity> ref = AppLifecycleTracker.Companion.getTracker().currentActivity;
                // The weak reference may be unset or cleared, and both count as no activity.
                Activity activity = ref != null ? ref.get() : null;
                JSONObject json = (JSONObject) this.target;
                if (activity == null) {
                    Logger3.logger.info("external campaign but no activity: %s", json);
                    return;
                }
                // Parsed only after an activity is found, so without one the JSON is only logged.
                InAppContent campaign = ReflectionUtils.parseCampaign(json);
                InAppCampaignManager manager = SdkCoordinator.getInstance(activity).inAppManager;
                if (manager == null) {
                    Logger3.logger.info("external campaign but no in-app manager: %d", campaign.notificationId);
                    return;
                }
                // Set as the current campaign before display starts, and the display task runs
                // synchronously on this thread.
                manager.currentCampaign = campaign;
                new DisplayCampaignTask(manager, campaign, activity, "cymenia", json, false).run();
                return;
            }
            case 14:
                // Page data arrived: open the session socket.
                ((EventTracker) this.target).connect();
                return;
            default: {
                // kind 15: data collection is off, so the session socket closes.
                ForegroundObserver observer = (ForegroundObserver) this.target;
                // Cleared before the disconnect is queued, so it is already false when the tracker
                // runs the disconnect.
                observer.observing = false;
                EventTracker tracker = observer.taskQueue;
                // disconnect goes through the tracker's own queue rather than running here, which
                // keeps it in order with work already posted there.
                tracker.post(new Runnable() {
                    @Override
                    public void run() {
                        tracker.disconnect();
                    }
                });
                return;
            }
        }
    }
}
