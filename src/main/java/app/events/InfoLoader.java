package app.events;

import app.ads.AdInfo;
import app.ads.AdInfoProvider;

import app.campaign.CompatUtils;
import app.campaign.ConfigParser;
import app.campaign.SdkCoordinator;
import app.campaign.SdkUtils;

import app.settings.CollectorSettings;

import app.util.Logger;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import androidx.fragment.app.A_2;

import runtime.Unit;
import runtime.coroutines.TaskContinuation;
import runtime.functions.BiCallback;
import runtime.internal.Checks;
import runtime.tasks.SuspendTask;

public final class InfoLoader extends SuspendTask implements BiCallback {

    public final int kind;

    public final Object target;

    public InfoLoader(Object target, TaskContinuation continuation, int kind) {
        super(continuation);
        this.kind = kind;
        this.target = target;
    }

    @Override // runtime.tasks.SuspendTask
    public final TaskContinuation create(TaskContinuation continuation) {
        // Kind 0 targets a DataCollector and loads the advertising id; any other kind targets an
        // Application and reads its ApplicationInfo.
        switch (this.kind) {
            case 0:
                return new InfoLoader((DataCollector) this.target, continuation, 0);
            default:
                return new InfoLoader((Application) this.target, continuation, 1);
        }
    }

    @Override // runtime.functions.BiCallback
    public final Object call(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((InfoLoader) create((TaskContinuation) obj2)).execute(Unit.INSTANCE);
            default:
                return ((InfoLoader) create((TaskContinuation) obj2)).execute(Unit.INSTANCE);
        }
    }

    @Override // runtime.tasks.SuspendTask
    public final Object execute(Object obj) {
        switch (this.kind) {
            case 0: {
                A_2.G(obj);
                AdInfo adInfo;
                try {
                    // Any failure reading the advertising info is treated as no info, which clears
                    // the id.
                    adInfo = AdInfoProvider.getAdvertisingInfo(((DataCollector) this.target).context);
                } catch (Throwable error) {
                    Logger.logger.error(error, "get advertising info failed");
                    adInfo = null;
                }
                DataCollector dataCollector = (DataCollector) this.target;
                // Synchronized on the collector, so concurrent readers never see the id
                // mid-update.
                synchronized (dataCollector) {
                    // The id is kept only if info exists, limit-ad-tracking is off, privacy allows
                    // tracking, the collector is enabled and the id is not the all-zero value;
                    // every other case stores null.
                    if (adInfo == null) {
                        dataCollector.advertisingId = null;
                    } else if (adInfo.limitAdTracking) {
                        dataCollector.advertisingId = null;
                    } else if (!SdkCoordinator.getInstance(dataCollector.context).getPrivacySettings().allowTracking) {
                        dataCollector.advertisingId = null;
                    } else {
                        Context context = dataCollector.context;
                        Checks.checkParameterNotNull(context, "context");
                        String string = SdkUtils.getSdkPreferences(context).getString("data_collector", null);
                        // With no stored "data_collector" setting, the default CollectorSettings
                        // decides whether collection is enabled.
                        if (!(string != null ? ConfigParser.parse(string) : new CollectorSettings()).enabled) {
                            dataCollector.advertisingId = null;
                        } else if (Checks.areEqual(adInfo.id, "00000000-0000-0000-0000-000000000000")) {
                            dataCollector.advertisingId = null;
                        } else {
                            dataCollector.advertisingId = adInfo.id;
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Context application = (Application) this.target;
                A_2.G(obj);
                ApplicationInfo applicationInfo;
                try {
                    // From API 33 the flags are passed through the CompatUtils helper; older
                    // releases use 128, PackageManager.GET_META_DATA.
                    if (Build.VERSION.SDK_INT >= 33) {
                        applicationInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), CompatUtils.metadataFlags());
                    } else {
                        applicationInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), 128);
                    }
                } catch (Throwable error2) {
                    Logger.logger.error(error2, "get application info failed");
                    applicationInfo = null;
                }
                // Returns null when the package info could not be read.
                return applicationInfo;
            }
        }
    }
}
