package app.analytics.service;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

/**
 * Stands in for Google Analytics for Firebase's in-process measurement API interface (the one
 * measurement.MeasurementService implements and measurement.MeasurementDelegate forwards): the
 * calls those two classes make.
 */
public interface AppMeasurementApi {
    void logEvent(String name, String origin, Bundle params);

    void logEventWithTimestamp(String name, String origin, Bundle params, long timestamp);

    void logInternalEvent(String name, String origin, Bundle params);

    List getConditionalUserProperties(String name, String origin);

    void setConditionalUserProperty(Bundle property);

    Map getUserProperties(String name, String origin, boolean includeInternal);

    int getMaxUserProperties(String origin);

    long getLastEventTimestamp();

    String getAppId();

    String getAppInstanceId();

    String getCurrentScreenName();

    String getCurrentScreenClass();

    void beginAdUnitExposure(String adUnitId);

    void endAdUnitExposure(String adUnitId);

    void setEventHandler(EventHandler handler);

    void registerEventListener(EventListener listener);
}
