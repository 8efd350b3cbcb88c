/*
 * Holds identifiers and counters for one measurement collection session, with the start time fixed
 * at construction and the remaining fields assigned directly by other code. Each id getter runs
 * checkInitialized and passes the stored id to Checks.checkNotEmpty before returning it. The
 * Firebase getter first calls checkThread, but only when the instanceIdThreadCheck flag is enabled
 * in the config.
 */
package app.analytics.service;

import com.google.android.gms.internal.measurement.i3_2;
import com.google.android.gms.internal.measurement.j3_2;

import common.Checks;

import java.util.List;

public final class CollectionSession extends NotificationRenderer {

    public final long sessionStartTime;

    public String appName;
    public String gmpAppId;
    public long firstOpenTime;

    public String appInstanceId;
    public String firebaseInstanceId;
    public int appVersionCode;
    public int sessionCount;

    public String consentStatus;
    public String campaignId;

    public List eventList;

    public CollectionSession(AppMeasurementImpl appMeasurementImpl, long sessionStartTime) {
        super(appMeasurementImpl);
        this.sessionStartTime = sessionStartTime;
    }

    @Override
    public final boolean isCollectionEnabled() {
        // Always reports collection as enabled, whatever the field values.
        return true;
    }

    public final String getAppInstanceId() {
        checkInitialized();
        Checks.checkNotEmpty(this.appInstanceId);
        return this.appInstanceId;
    }

    public final String getFirebaseInstanceId() {
        ((j3_2) i3_2.o.n.zza()).getClass();
        // the extra thread check only runs while this flag is enabled
        if (((AppMeasurementImpl) measurement).config.isEnabled(null, FeatureFlags.instanceIdThreadCheck)) {
            checkThread();
        }
        checkInitialized();
        Checks.checkNotEmpty(this.firebaseInstanceId);
        return this.firebaseInstanceId;
    }
}
