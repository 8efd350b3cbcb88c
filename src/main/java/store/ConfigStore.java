/*
 * Implemented by whatever must react to a newly stored configuration.
 */
package store;

import analytics.config.RemoteConfig;

/** Told of each remote config that was fetched and stored. */
public interface ConfigStore {
    void update(RemoteConfig config);
}
