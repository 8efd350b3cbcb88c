/*
 * Blocks work that asks for network type 4 while the device is disconnected or roaming.
 */
package app.constraints;

import constraints.NetworkState;
import logging.Logger;
import model.WorkSpec;
import trackers.ConstraintTracker;

public final class NetworkNotRoamingController extends ConstraintController<NetworkState> {

    static {
        Logger.tagWithPrefix("NetworkNotRoamingCtrlr");
    }

    public NetworkNotRoamingController(ConstraintTracker tracker) {
        super(tracker);
    }

    @Override
    public boolean matchesConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == 4;
    }

    @Override
    public boolean isConstrainedState(NetworkState networkState) {

        // The state is constrained unless the device is both connected and not roaming.
        return !networkState.isConnected || !networkState.isNotRoaming;

    }

}
