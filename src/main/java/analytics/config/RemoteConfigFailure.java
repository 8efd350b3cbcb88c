/*
 * Shared singleton error, created once and reused instead of building a new throwable each time.
 */
package analytics.config;

import app.campaign.AnalyticsException;

public final class RemoteConfigFailure extends AnalyticsException {

    public static final RemoteConfigFailure INSTANCE = new RemoteConfigFailure();
}
