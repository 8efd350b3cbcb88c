/*
 * Two coroutine bodies in one suspend lambda, chosen by kind. Kind 0 fetches the advertising ID
 * for a DataCollector and stores it only when every opt-in condition holds. Any other kind reads
 * the application's ApplicationInfo with metadata and returns it. create builds a fresh instance
 * with the same target and kind for each call, and invoke runs that copy's invokeSuspend. Neither
 * body has a suspension point, so each finishes in one step.
 */
package app.events;

import app.logging.Logger3;
import app.campaign.SdkCoordinator;
import app.campaign.SdkUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;


import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class InfoLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int kind;

    public final Object target;

    public InfoLoader(Object target, Continuation continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Every kind other than 0 is the application-info body, so its target must be an
        // Application.
        switch (this.kind) {
            case 0:
                return new InfoLoader((DataCollector) this.target, continuation, 0);
            default:
                return new InfoLoader((Application) this.target, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((InfoLoader) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((InfoLoader) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0: {
                // Rethrows if the coroutine was resumed with a failure before the body starts.
                ResultKt.throwOnFailure(obj);
                AdvertisingIdClient.Info adInfo;
                try {
                    // getAdvertisingIdInfo blocks on Play services and must not be called on the
                    // main thread. BatchRunnable launches this body on the IO dispatcher. Any
                    // failure leaves adInfo null, which clears the stored ID below.
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(((DataCollector) this.target).context);
                } catch (Throwable error) {
                    Logger3.logger.error(error, "get advertising info failed");
                    adInfo = null;
                }
                DataCollector dataCollector = (DataCollector) this.target;
                // Uses the collector's monitor, the same one updateBatchInterval holds, so this
                // write does not interleave with that method.
                synchronized (dataCollector) {
                    // The ID is kept only if the info was fetched, limit-ad-tracking is off, the
                    // tracking config allows collecting it, the stored data_collector settings
                    // enable appending it, and it does not equal the all-zeros value. Every other
                    // case sets it to null.
                    if (adInfo == null) {
                        dataCollector.advertisingId = null;
                    } else if (adInfo.isLimitAdTrackingEnabled()) {
                        dataCollector.advertisingId = null;
                    } else if (!SdkCoordinator.getInstance(dataCollector.context).getTrackingConfig().collectAaid) {
                        dataCollector.advertisingId = null;
                    } else {
                        Context context = dataCollector.context;
                        Intrinsics.checkNotNullParameter(context, "context");
                        // With no stored data_collector string, a default-constructed config
                        // decides appendAdvertisingId.
                        String string = SdkUtils.getSdkPreferences(context).getString("data_collector", null);
                        if (!(string != null ? analytics.config.DataCollector.parse(string) : new analytics.config.DataCollector()).appendAdvertisingId) {
                            dataCollector.advertisingId = null;
                        } else if (Intrinsics.areEqual(adInfo.getId(), "00000000-0000-0000-0000-000000000000")) {
                            dataCollector.advertisingId = null;
                        } else {
                            dataCollector.advertisingId = adInfo.getId();
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Context application = (Application) this.target;
                ResultKt.throwOnFailure(obj);
                ApplicationInfo applicationInfo;
                try {
                    // API 33 added the ApplicationInfoFlags overload, and older versions use the
                    // int-flags form. In both, 128 is PackageManager.GET_META_DATA, so metaData is
                    // filled in.
                    if (Build.VERSION.SDK_INT >= 33) {
                        applicationInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.ApplicationInfoFlags.of(128));
                    } else {
                        applicationInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), 128);
                    }
                } catch (Throwable error2) {
                    // NameNotFoundException or any other failure yields null, and that null
                    // becomes the coroutine's result.
                    Logger3.logger.error(error2, "get application info failed");
                    applicationInfo = null;
                }
                return applicationInfo;
            }
        }
    }
}
