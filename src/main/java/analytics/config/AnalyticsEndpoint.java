/*
 * Immutable value holding one endpoint's api and domain strings and an aggregation number.
 * AnalyticsSettings builds it from the "airis" JSON object and writes it back. Equality compares
 * all three fields, and either string may be null.
 */
package analytics.config;

import java.util.Objects;

public final class AnalyticsEndpoint {

    public final String api;

    public final String domain;

    public final long aggregation;

    /**
     * The parameters come in the order aggregation, api, domain, which differs from the field
     * order; AnalyticsSettings.parse passes them in this order.
     */
    public AnalyticsEndpoint(long aggregation, String api, String domain) {
        this.api = api;
        this.domain = domain;
        this.aggregation = aggregation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AnalyticsEndpoint)) {
            return false;
        }
        AnalyticsEndpoint other = (AnalyticsEndpoint) o;
        if (!Objects.equals(api, other.api)) {
            return false;
        }
        if (!Objects.equals(domain, other.domain)) {
            return false;
        }
        return aggregation == other.aggregation;
    }

    @Override
    public int hashCode() {
        // The hash folds api, then domain, then aggregation with multiplier 31, counting a null
        // string as 0. For example, two null strings and aggregation 5 give 0, then 0, then 5.
        int result = (api == null ? 0 : api.hashCode()) * 31;
        result = (result + (domain != null ? domain.hashCode() : 0)) * 31;
        return Long.hashCode(aggregation) + result;
    }

    @Override
    public String toString() {
        return "Airis(api=" + api + ", domain=" + domain + ", aggregation=" + aggregation + ")";
    }
}
