/*
 * Component whose isCollectionDisabled always returns false; it adds nothing else to
 * ComponentBase.
 */
package app.analytics.service;

public final class DisabledCollectionSession extends ComponentBase {
    @Override
    public final boolean isCollectionDisabled() {
        return false;
    }

    public DisabledCollectionSession(AppMeasurementImpl appMeasurementImpl) {
        super(appMeasurementImpl);
    }
}
