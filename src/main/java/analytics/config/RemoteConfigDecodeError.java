/*
 * Single shared error passed to retry when parsing the fetched config throws.
 */
package analytics.config;

import app.campaign.AnalyticsException;

public final class RemoteConfigDecodeError extends AnalyticsException {

    public static final RemoteConfigDecodeError INSTANCE = new RemoteConfigDecodeError();
}
