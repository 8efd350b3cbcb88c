/*
 * Single shared error passed to retry when the config request yields a null result.
 */
package analytics.config;

import app.campaign.AnalyticsException;

public final class NoDataError extends AnalyticsException {

    public static final NoDataError INSTANCE = new NoDataError();
}
