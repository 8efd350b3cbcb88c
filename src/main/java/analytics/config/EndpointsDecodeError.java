/*
 * Single shared error used when the fetched config has no endpoints object.
 */
package analytics.config;

import app.campaign.AnalyticsException;

public final class EndpointsDecodeError extends AnalyticsException {

    public static final EndpointsDecodeError INSTANCE = new EndpointsDecodeError();
}
