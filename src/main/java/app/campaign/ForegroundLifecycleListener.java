/*
 * Adapts app-state changes and activity lifecycle callbacks to one of three targets chosen by
 * kind: an SdkCoordinator for 0, an InAppCampaignManager for 1, and an SdkCore for any other kind.
 * Kind 0 tracks whether campaigns may display at once, starts sessions, and passes created,
 * started and resumed activities to intent handling. Kind 1 sends a one-time first exit push on
 * backgrounding and restores a pending in-app campaign into a resumed activity through
 * DispatchTask kind 1. The default kind re-posts a timed-out remote-config init and runs session
 * tasks. Callbacks not handled for a kind go to StateChangeListener.
 */
package app.campaign;

import app.buffer.ActionHelper;
import app.config.ContextHolder;
import app.wellatro.BadgeLayout;
import app.wellatro.CampaignLayout;
import app.wellatro.InAppView;
import app.inapp.CampaignAction;
import app.inapp.InAppContent;
import app.init.InitState;
import app.logging.Logger3;
import app.runtime.AppState;
import app.runtime.StateChangeListener;
import app.session.BackgroundSessionTask;
import app.setup2.SdkCore;
import app.util.MainThread;
import errors.InitFailure;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.minevel.aiqua.sdk.NotificationJobIntentService;
import com.google.android.gms.internal.measurement.f1_2;

import java.util.Set;

public final class ForegroundLifecycleListener extends StateChangeListener {

    /**
     * Selects the behaviour, and target must be of the type that kind expects.
     */
    public final int kind;
    public final Object target;

    public ForegroundLifecycleListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(AppState prevState, AppState newState) {
        switch (this.kind) {
            // Kind 0 runs on every notice, even when the state is unchanged. displayImmediately
            // therefore always follows the latest state, and startSession runs on each foreground
            // notice.
            case 0: {
                SdkCoordinator manager = (SdkCoordinator) this.target;
                manager.displayImmediately = newState == AppState.FOREGROUND;
                if (newState == AppState.FOREGROUND) {
                    manager.startSession();
                    return;
                }
                return;
            }
            // Kind 1 acts on a real switch to background while the fal preference is true, which
            // is the default. A non-empty fep message is then queued to
            // NotificationJobIntentService with action QG, and fal is cleared. An empty fep leaves
            // fal true, so later exits check again.
            case 1: {
                InAppCampaignManager inAppManager = (InAppCampaignManager) this.target;
                Context context = (Context) inAppManager.context;
                ContextHolder prefs = (ContextHolder) inAppManager.socket;
                if (AppState.BACKGROUND == newState && prevState != newState
                        && SdkUtils.getBooleanPreference(prefs.context, "fal", true)) {
                    String firstExitPush = SdkUtils.getStringPreference(prefs.context, "fep", "");
                    if (firstExitPush.length() != 0) {
                        Logger3.logger.log("first exit push: %s", firstExitPush);
                        Intent action = new Intent(context, NotificationJobIntentService.class).setAction("QG");
                        Bundle bundle = new Bundle();
                        bundle.putString("message", firstExitPush);
                        action.putExtras(bundle);
                        NotificationJobIntentService.enqueueWork(context, action);
                        // The first exit push is shown once.
                        SdkUtils.setBooleanPreference(prefs.context, "fal", false);
                        return;
                    }
                    return;
                }
                return;
            }
            // The default kind acts only once the SDK has an application and the state has really
            // changed.
            default: {
                SdkCore sdk = (SdkCore) this.target;
                Application application = sdk.application;
                if (application != null && prevState != newState) {
                    Object state = sdk.lifecycleHolder.getValue();
                    // If init ended in Error because fetching remote config failed, the timeout
                    // task is cancelled and then posted again on each state change.
                    if (InitState.Error == state
                            && InitFailure.FetchRemoteConfigFailed == InitState.lastFailure) {
                        Handler handler = MainThread.handler;
                        ActionHelper.cancel(sdk.timeoutTask);
                        ActionHelper.post(sdk.timeoutTask);
                    }
                    // Foreground runs CrashReportTask of kind 1 with the application, and
                    // background runs BackgroundSessionTask of kind 1. Both go through
                    // SessionTracker.execute.
                    if (AppState.FOREGROUND == newState) {
                        String sessionId = SessionTracker.sessionId;
                        SessionTracker.execute(new CrashReportTask(application, 1));
                        return;
                    }
                    String sessionId = SessionTracker.sessionId;
                    SessionTracker.execute(new BackgroundSessionTask(1));
                    return;
                }
                return;
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        switch (this.kind) {
            // Kind 0 hands the activity to handleActivityIntent on create, and also on start and
            // resume. Other kinds keep the base behaviour.
            case 0:
                SdkCoordinator.handleActivityIntent((SdkCoordinator) this.target, activity);
                return;
            default:
                super.onActivityCreated(activity, savedInstanceState);
                return;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        switch (this.kind) {
            // After the intent check, fetchUserInfo(TRUE, TRUE, null) runs only when the
            // aiq_geofencing_capable preference is false and the check on the f1_2 objects passes.
            case 0: {
                SdkCoordinator.handleActivityIntent((SdkCoordinator) this.target, activity);
                ContextHolder contextHolder = SdkCoordinator.getPrefsHolder(activity);
                boolean geofencingCapable = SdkUtils.getBooleanPreference(contextHolder.context, "aiq_geofencing_capable", false);
                f1_2 permissionCheck = new f1_2(activity, 18);
                if (!new f1_2(activity, permissionCheck).d() || geofencingCapable) {
                    return;
                }
                SdkCoordinator appInstance = SdkCoordinator.getInstance(activity);
                Boolean enabled = Boolean.TRUE;
                appInstance.fetchUserInfo(enabled, enabled, null);
                return;
            }
            // Kind 1 restores a pending campaign into the resumed activity, except when none is
            // pending or the activity's canonical name is null or listed in closedCampaigns.
            // getCanonicalName returns null for anonymous and local classes, so such activities
            // never show it.
            case 1: {
                InAppCampaignManager inAppManager = (InAppCampaignManager) this.target;
                InAppMessageView campaignState = (InAppMessageView) inAppManager.pendingCampaigns;
                CampaignAction badge = null;
                if ((campaignState != null ? campaignState.message : null) == null) {
                    Logger3.logger.log("activity resumed (no active campaign): %s", activity);
                    return;
                }
                String name = activity.getClass().getCanonicalName();
                int margin = 0;
                if (name == null ? true : ((Set) inAppManager.closedCampaigns).contains(name)) {
                    Logger3.logger.log("activity resumed (in app paused): %s, %s", activity, campaignState);
                    return;
                }
                Logger3.logger.log("activity resumed: %s, %s", activity, campaignState);
                InAppMessageView currentState = (InAppMessageView) inAppManager.pendingCampaigns;
                if (currentState != null) {
                    InAppContent impression = currentState.message;
                    InAppContent existing = (InAppContent) inAppManager.currentCampaign;
                    // This applies only when the pending message is the current campaign, with the
                    // same notificationId. Its top margin, badge and expand state are copied from
                    // the first view present, in the order sized, floating, html. The margin stays
                    // 0 when no view exists, and a null badge keeps the old one.
                    if (existing != null && impression.notificationId == existing.notificationId) {
                        CampaignLayout campaignLayout = currentState.sizedView;
                        if (campaignLayout != null) {
                            margin = campaignLayout.getTopMargin();
                            badge = currentState.sizedView.campaign.badge;
                        } else {
                            BadgeLayout floatingLayout = currentState.floatingView;
                            if (floatingLayout != null) {
                                margin = floatingLayout.getTopMargin();
                                badge = currentState.floatingView.getBadge().getCampaign().badge;
                            } else {
                                InAppView imageLayout = currentState.htmlView;
                                if (imageLayout != null) {
                                    margin = imageLayout.getTopMargin();
                                    badge = currentState.htmlView.getBadge().getCampaign().badge;
                                }
                            }
                        }
                        // The pending message replaces currentCampaign, so DispatchTask kind 1
                        // displays it with the copied layout state.
                        inAppManager.currentCampaign = impression;
                        impression.margin = margin;
                        if (badge != null) {
                            impression.badge = badge;
                        }
                        impression.expanded = currentState.getExpandStatus();
                    }
                }
                // Display is done on the UI thread by DispatchTask kind 1, which posts nothing
                // when currentCampaign is null.
                activity.runOnUiThread(new DispatchTask(inAppManager, activity, campaignState, 1));
                return;
            }
            default:
                super.onActivityResumed(activity);
                return;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        switch (this.kind) {
            case 0:
                SdkCoordinator.handleActivityIntent((SdkCoordinator) this.target, activity);
                return;
            default:
                super.onActivityStarted(activity);

                return;
        }
    }
}
