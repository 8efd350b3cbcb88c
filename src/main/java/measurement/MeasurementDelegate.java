/*
 * Forwards each measurement API call unchanged to a wrapped AppMeasurementApi, so callers can hold
 * this final type while the wrapped object does the work. Each method calls the delegate method of
 * the same name with the same arguments. The one exception is getAllUserProperties, which builds
 * its result from the delegate's getUserProperties.
 */
package measurement;

import app.analytics.service.AppMeasurementApi;
import app.analytics.service.EventHandler;
import app.analytics.service.EventListener;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class MeasurementDelegate extends MeasurementBase {
  /**
   * Receives every call. It is set once in the constructor and never null-checked, so a null
   * delegate fails with NullPointerException on the first call.
   */
  public final AppMeasurementApi delegate;

  public MeasurementDelegate(AppMeasurementApi delegate) {
    this.delegate = delegate;
  }

  @Override
  public final void logEvent(String name, String params, Bundle bundle) {
    this.delegate.logEvent(name, params, bundle);
  }

  @Override
  public final List getConditionalUserProperties(String p0, String p1) {
    return this.delegate.getConditionalUserProperties(p0, p1);
  }

  @Override
  public final Map getUserProperties(String p0, String p1, boolean p2) {
    return this.delegate.getUserProperties(p0, p1, p2);
  }

  @Override
  public final void logEventWithTimestamp(String name, String p1, Bundle p2, long l) {
    this.delegate.logEventWithTimestamp(name, p1, p2, l);
  }

  @Override
  public final void setConditionalUserProperty(Bundle p0) {
    this.delegate.setConditionalUserProperty(p0);
  }

  @Override
  public final void logInternalEvent(String name, String name2, Bundle bundle) {
    this.delegate.logInternalEvent(name, name2, bundle);
  }

  @Override
  public final void setEventHandler(EventHandler handler) {
    this.delegate.setEventHandler(handler);
  }

  @Override
  public final void beginAdUnitExposure(String p0) {
   this.delegate.beginAdUnitExposure(p0);
  }

  @Override
  public final void endAdUnitExposure(String p0) {
    this.delegate.endAdUnitExposure(p0);
  }

  @Override
  public final Map getAllUserProperties() {
    AppMeasurementApi api = this.delegate;
    // Derived rather than forwarded: both string arguments are passed as null and the boolean as
    // true. How those arguments select properties is decided by the delegate.
    return api.getUserProperties(null, null, true);
  }

  @Override
  public final int getMaxUserProperties(String packageName) {
    return this.delegate.getMaxUserProperties(packageName);
  }

  @Override
  public final long getLastEventTimestamp() {
    return this.delegate.getLastEventTimestamp();
  }

  @Override
  public final String getAppId() {
    return this.delegate.getAppId();
  }

  @Override
  public final String getAppInstanceId() {
    return this.delegate.getAppInstanceId();
  }

  @Override
  public final String getCurrentScreenName() {
    return this.delegate.getCurrentScreenName();
  }

  @Override
  public final String getCurrentScreenClass() {
    return this.delegate.getCurrentScreenClass();
  }

  @Override
  public final void registerEventListener(EventListener listener) {
    this.delegate.registerEventListener(listener);
  }
}
