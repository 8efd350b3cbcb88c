/*
 * Runs one of two coroutine bodies chosen by kind, with the same four data fields holding
 * different objects for each. Kind 0 checks again, at the moment it runs, that a campaign can
 * still be shown: there must be a live current activity, the manager must be enabled, the activity
 * must not be listed in closedCampaigns, and the campaign must still be the manager's
 * currentCampaign. Only then does kind 0 post a DisplayCampaignTask to the main thread. Kind 1
 * finds a cached image file, decodes it into a MovieDrawable or a plain Drawable, and writes the
 * result into a shared Ref.ObjectRef for the caller to read. The create and invoke pair follows
 * the Kotlin SuspendLambda protocol, so a fresh instance runs for each launch.
 */
package app.campaign;

import android.app.Activity;
import android.content.Context;
import android.graphics.Movie;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;

import app.buffer.ActionHelper;
import app.cache.FileCache;
import app.logging.Logger3;
import app.runtime.AppLifecycleTracker;
import app.util.MainThread;
import app.util3.ReflectionUtils;
import app.wellatro.CampaignBadgeDrawer;
import app.wellatro.MovieDrawable;
import app.inapp.InAppContent;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.Reference;
import java.util.Set;

import org.json.JSONObject;

/**
 * Kind 0 displays a matched campaign on the current activity;
 * kind 1 loads a cached image file into the given holder.
 */
public final class CampaignDisplayCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the body in create and invokeSuspend: 0 for campaign display and any other value for
     * image loading, which create always rebuilds as kind 1.
     */
    public final int kind;
    /**
     * For kind 0, source, value, payload and owner hold the InAppContent, a name passed on to
     * DisplayCampaignTask, its JSONObject and the InAppCampaignManager. For kind 1 they hold the
     * Context, the FileCache key, the Ref.ObjectRef that receives the drawable, and a
     * CampaignBadgeDrawer.
     */
    public final Object source;
    public final String value;
    public final Object payload;
    public final Object owner;

    /**
     * Arity 2 matches Function2, and eVar is the completion continuation, which CampaignTimer
     * passes as null.
     */
    public CampaignDisplayCoroutine(Object obj, String str, Object obj2, Object obj3, Continuation eVar, int i) {
        super(2, eVar);
        this.kind = i;
        this.source = obj;
        this.value = str;
        this.payload = obj2;
        this.owner = obj3;
    }

    @Override
    public final Continuation create(Object value, Continuation eVar) {
        switch (this.kind) {
            case 0: {
                InAppContent inAppContent = (InAppContent) this.source;
                JSONObject jSONObject = (JSONObject) this.payload;
                InAppCampaignManager inAppCampaignManager = (InAppCampaignManager) this.owner;
                return new CampaignDisplayCoroutine(inAppContent, this.value, jSONObject, inAppCampaignManager, eVar, 0);
            }
            default: {
                Context context = (Context) this.source;
                Ref.ObjectRef holder = (Ref.ObjectRef) this.payload;
                CampaignBadgeDrawer campaignBadgeDrawer = (CampaignBadgeDrawer) this.owner;
                return new CampaignDisplayCoroutine(context, this.value, holder, campaignBadgeDrawer, eVar, 1);
            }
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        switch (i) {
            case 0: {
                CampaignDisplayCoroutine campaignDisplayCoroutine = (CampaignDisplayCoroutine) create(obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                campaignDisplayCoroutine.invokeSuspend(unit);
                return unit;
            }
            default: {
                CampaignDisplayCoroutine campaignDisplayCoroutine2 = (CampaignDisplayCoroutine) create(obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                campaignDisplayCoroutine2.invokeSuspend(unit2);
                return unit2;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object result = null;
        Object obj2 = this.source;
        String str = this.value;
        Object obj3 = this.owner;
        Object obj4 = this.payload;
        switch (i) {
            case 0: {
                InAppCampaignManager inAppCampaignManager = (InAppCampaignManager) obj3;
                InAppContent inAppContent = (InAppContent) obj2;
                long j = inAppContent.notificationId;
                ResultKt.throwOnFailure(obj);
                // The tracker holds the activity through a Reference, so an activity that has been
                // collected reads as null, the same as a missing one.
                Reference reference = AppLifecycleTracker.Companion.getTracker().currentActivity;
                Activity activity;
                if (reference != null) {
                    activity = (Activity) reference.get();
                } else {
                    activity = null;
                }
                // Only this branch reports a failure to the manager; the disabled, closed and
                // not-active branches below only log.
                if (activity == null) {
                    Object[] objArr2 = {inAppContent, str, (JSONObject) obj4};
                    Logger3.logger.debug("match and display but no activity: %s, %s, %s", objArr2);
                    inAppCampaignManager.reportInAppFailed(j, CampaignError.DISPLAY_CAMPAIGN_NO_ACTIVITY, null);
                } else if (!inAppCampaignManager.enabled) {
                    Logger3.logger.debug("display campaign but not campaign visibility is disabled: %d", Long.valueOf(j));
                } else {
                    String canonicalName = activity.getClass().getCanonicalName();
                    // getCanonicalName returns null for anonymous and local classes, so such
                    // activities are skipped, as well as any activity whose name is in
                    // closedCampaigns.
                    if (canonicalName == null || ((Set) inAppCampaignManager.closedCampaigns).contains(canonicalName)) {
                        Object[] objArr4 = {activity, Long.valueOf(j)};
                        Logger3.logger.debug("display campaign but not campaign not resumed: %s, %d", objArr4);
                    } else {
                        InAppContent inAppContent2 = (InAppContent) inAppCampaignManager.currentCampaign;
                        // Shows the campaign only if it is still the manager's current one by
                        // notificationId. For example, current 42 and this 42 proceeds, while
                        // current null or 43 logs and stops. Passing true lets DisplayCampaignTask
                        // drop a view already showing the same message.
                        if (inAppContent2 != null && inAppContent2.notificationId == inAppContent.notificationId) {
                            JSONObject jSONObject = (JSONObject) obj4;
                            Handler handler = MainThread.handler;
                            ActionHelper.runOnMainThread(new DisplayCampaignTask(inAppCampaignManager, inAppContent, activity, this.value, jSONObject, true));
                        } else {
                            Object activeId = null;
                            if (inAppContent2 != null) {
                                activeId = Long.valueOf(inAppContent2.notificationId);
                            }
                            Logger3.logger.debug("display campaign but not active campaign: %s, %d", activeId, Long.valueOf(j));
                        }
                    }
                }
                return unit;
            }
            default: {
                // When the file is not cached, holder is left untouched.
                ResultKt.throwOnFailure(obj);
                File file = FileCache.INSTANCE.getCachedFile((Context) obj2, str);
                if (file != null) {
                    Ref.ObjectRef holder = (Ref.ObjectRef) obj4;
                    MovieDrawable movieDrawable;
                    // Below API 28 the file is first tried as a Movie and wrapped in a
                    // MovieDrawable. From API 28 on this step is skipped and only
                    // Drawable.createFromStream is used.
                    if (Build.VERSION.SDK_INT < 28) {
                        Movie movie;
                        try {
                            FileInputStream fileInputStream = new FileInputStream(file);
                            try {
                                movie = Movie.decodeStream(fileInputStream);
                            } catch (Throwable decodeError) {
                                ReflectionUtils.closeFinally(fileInputStream, decodeError);
                                throw decodeError;
                            }
                            fileInputStream.close();
                        } catch (Throwable th) {
                            Logger3.logger.warn(th, "load movie failed: %s", file);
                            movie = null;
                        }
                        if (movie != null) {
                            movieDrawable = new MovieDrawable(movie);
                        } else {
                            movieDrawable = null;
                        }
                    } else {
                        movieDrawable = null;
                    }
                    // Falls back to a still drawable whenever no Movie was made, whether because
                    // of the API level or a failed decode. Drawable.createFromStream may itself
                    // return null for data it cannot decode.
                    if (movieDrawable == null) {
                        try {
                            FileInputStream fileInputStream2 = new FileInputStream(file);
                            Drawable drawable;
                            try {
                                drawable = Drawable.createFromStream(fileInputStream2, null);
                            } catch (Throwable decodeError) {
                                ReflectionUtils.closeFinally(fileInputStream2, decodeError);
                                throw decodeError;
                            }
                            fileInputStream2.close();
                            result = drawable;
                        } catch (Throwable th2) {
                            // On a read or decode failure result stays null, and holder.element is
                            // then set to null rather than keeping an older value.
                            Logger3.logger.warn(th2, "load drawable failed: %s", file);
                        }
                    } else {
                        result = movieDrawable;
                    }
                    holder.element = result;

                }
                return unit;
            }
        }
    }
}
