/*
 * Measurement API base that adds an abstract getAllUserProperties for subclasses to supply.
 */
package measurement;

import app.analytics.service.AppMeasurementApi;

import java.util.Map;

public abstract class MeasurementBase implements AppMeasurementApi {
  public abstract Map getAllUserProperties();
}
