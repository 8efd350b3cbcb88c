/*
 * Holds the one URL that crash reports are posted to, fixed at construction.
 */
package analytics.config;

/** Where crash reports are sent: the Rollbar item API URL. */
public final class RollbarConfig {
    public final String api;

    public RollbarConfig(String api) {
        this.api = api;
    }
}
