/*
 * Immutable result of a remote config fetch: the push booster switch, fetch interval and campaign
 * cap, plus the nested Endpoints, AnalyticsSettings, CymeNiaConfig, RmnConfig and DataCollector
 * parts. RemoteConfigSuccessCallback receives it from the parser and hands it to onSuccess only
 * after checking that endpoints and endpoints.dback are present. Any nested part may be null, and
 * equals and hashCode cover all eight fields.
 */
package analytics.config;

import java.util.Objects;

public final class RemoteConfig {

    public final boolean enablePushBooster;

    public final long pbFetchInterval;

    public final int pbMaxCampaigns;

    public final Endpoints endpoints;

    public final AnalyticsSettings analytics;

    public final CymeNiaConfig cymeNia;

    public final RmnConfig retailMediaNetwork;

    public final DataCollector dataCollector;

    /**
     * Arguments follow the field order. Nothing is checked or defaulted here, so null nested parts
     * are stored exactly as given.
     */
    public RemoteConfig(boolean enablePushBooster, long pbFetchInterval, int pbMaxCampaigns, Endpoints endpoints, AnalyticsSettings analytics, CymeNiaConfig cymeNia, RmnConfig retailMediaNetwork, DataCollector dataCollector) {
        this.enablePushBooster = enablePushBooster;
        this.pbFetchInterval = pbFetchInterval;
        this.pbMaxCampaigns = pbMaxCampaigns;
        this.endpoints = endpoints;
        this.analytics = analytics;
        this.cymeNia = cymeNia;
        this.retailMediaNetwork = retailMediaNetwork;
        this.dataCollector = dataCollector;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RemoteConfig)) {
            return false;
        }
        RemoteConfig other = (RemoteConfig) o;
        if (enablePushBooster != other.enablePushBooster) {
            return false;
        }
        if (pbFetchInterval != other.pbFetchInterval) {
            return false;
        }
        if (pbMaxCampaigns != other.pbMaxCampaigns) {
            return false;
        }
        if (!Objects.equals(endpoints, other.endpoints)) {
            return false;
        }
        if (!Objects.equals(analytics, other.analytics)) {
            return false;
        }
        if (!Objects.equals(cymeNia, other.cymeNia)) {
            return false;
        }
        if (!Objects.equals(retailMediaNetwork, other.retailMediaNetwork)) {
            return false;
        }
        return Objects.equals(dataCollector, other.dataCollector);
    }

    @Override
    public int hashCode() {
        // The hash starts from the flag as 1 or 0 and folds each later field in declaration order
        // with multiplier 31, counting null as 0. int overflow wraps silently, which still gives
        // equal configs equal hashes.
        int result = (enablePushBooster ? 1 : 0) * 31;
        result = (Long.hashCode(pbFetchInterval) + result) * 31;
        result = (Integer.hashCode(pbMaxCampaigns) + result) * 31;
        result = (result + (endpoints == null ? 0 : endpoints.hashCode())) * 31;
        result = (result + (analytics == null ? 0 : analytics.hashCode())) * 31;
        result = (result + (cymeNia == null ? 0 : cymeNia.hashCode())) * 31;
        result = (result + (retailMediaNetwork == null ? 0 : retailMediaNetwork.hashCode())) * 31;
        return result + (dataCollector != null ? dataCollector.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RemoteConfig(enablePushBooster=" + enablePushBooster + ", pbFetchInterval=" + pbFetchInterval
                + ", pbMaxCampaigns=" + pbMaxCampaigns + ", endpoints=" + endpoints + ", analytics=" + analytics
                + ", cymeNia=" + cymeNia + ", retailMediaNetwork=" + retailMediaNetwork
                + ", dataCollector=" + dataCollector + ")";
    }
}
