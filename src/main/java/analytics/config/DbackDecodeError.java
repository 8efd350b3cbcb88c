/*
 * Single shared error used when the fetched dback endpoint is null or blank.
 */
package analytics.config;

import app.campaign.AnalyticsException;

public final class DbackDecodeError extends AnalyticsException {

    public static final DbackDecodeError INSTANCE = new DbackDecodeError();
}
