/*
 * Packages the arguments of one PropertyUpdater.updateProperty call so that the call can be
 * deferred and run later through the Runnable interface.
 */
package app.analytics.service;

public final class PropertyUpdateTask implements Runnable {
    public final PropertyUpdater updater;
    public final ConditionalUserProperty currentProperty;
    public final ConditionalUserProperty newProperty;
    public final long timestamp;
    public final boolean replaceExisting;

    public PropertyUpdateTask(PropertyUpdater updater, ConditionalUserProperty currentProperty, ConditionalUserProperty newProperty, long timestamp, boolean replaceExisting) {
        this.updater = updater;
        this.currentProperty = currentProperty;
        this.newProperty = newProperty;
        this.timestamp = timestamp;
        this.replaceExisting = replaceExisting;
    }

    @Override
    public final void run() {
        // Forwards the stored values unchanged and passes null as the last argument; because every
        // field is final, each run repeats exactly the same call.
        updater.updateProperty(this.currentProperty, this.newProperty, this.timestamp, this.replaceExisting, null);
    }
}
