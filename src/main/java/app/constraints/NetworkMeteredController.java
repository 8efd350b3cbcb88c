/*
 * Blocks work that asks for network type 5 unless the device is on a connected, metered network.
 */
package app.constraints;

import android.os.Build;

import constraints.NetworkState;
import logging.Logger;
import model.WorkSpec;
import trackers.ConstraintTracker;

public final class NetworkMeteredController extends ConstraintController<NetworkState> {

    public static final String TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr");

    public NetworkMeteredController(ConstraintTracker tracker) {
        super(tracker);
    }

    @Override
    public boolean matchesConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == 5;
    }

    @Override
    public boolean isConstrainedState(NetworkState networkState) {

        // Before API 26 meteredness is not checked, so any connected network passes; from 26 on, a
        // connected unmetered network still counts as constrained.
        if (Build.VERSION.SDK_INT < 26) {
            Logger.get().debug(
                    TAG, "Metered network constraint is not supported before API 26, only checking for connected state.", new Throwable[0]);

            return !networkState.isConnected;
        } else return !
                networkState.isConnected || !networkState.isMetered;

    }

}
