package app.analytics.service;

/**
 * Stands in for the base of Google Analytics for Firebase's measurement components: each is built
 * with the measurement core and says whether it disables collection.
 */
public abstract class ComponentBase {
    public final AppMeasurementImpl measurement;

    public ComponentBase(AppMeasurementImpl measurement) {
        this.measurement = measurement;
    }

    public abstract boolean isCollectionDisabled();
}
