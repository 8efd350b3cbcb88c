/*
 * Covers several constraints with one raw-typed controller, where kind selects the spec flag to
 * match and how the tracker's state is read. Kinds 0 and 1 and any other value use a Boolean
 * state; kinds 2 and 3 use a NetworkState.
 */
package app.constraints;

import android.os.Build;

import constraints.NetworkState;
import model.WorkSpec;
import trackers.ConstraintTracker;

public final class SystemConstraintController extends ConstraintController {

    public final int kind;


    public SystemConstraintController(ConstraintTracker tracker, int kind) {
        super(tracker);
        this.kind = kind;

    }

    @Override
    public boolean matchesConstraint(WorkSpec workSpec) {
        switch (this.kind) {
            case 0:
                return workSpec.constraints.requiresCharging;

            case 1:
                return workSpec.constraints.requiresBatteryNotLow;

            case 2:
                return workSpec.constraints.requiredNetworkType == 2;

            case 3:
                {
                    int networkType = workSpec.constraints.requiredNetworkType;
                    // Type 6 is only accepted from API 30 on
                    return networkType == 3 || Build.VERSION.SDK_INT >= 30 && networkType == 6;
                }

            default:
                // Any kind other than 0 to 3 falls through to the storage-not-low flag.
                return workSpec.constraints.requiresStorageNotLow;

        }
    }

    @Override
    public boolean isConstrainedState(Object state) {
        NetworkState networkState;
        switch (this.kind) {
            case 0:

                // The Boolean state is unboxed, so the constraint holds only when it is true;
                // notifyListener handles a null state before calling this.
                return !((boolean) state);

            case 1:

                return !((boolean) state);

            case 2:
                networkState = (NetworkState) state;
                if (Build.VERSION.SDK_INT >= 26) {
                    // From API 26 a connected network must also be validated to count.
                    return !networkState.isConnected || !networkState.isValidated;
                } else {
                    return !networkState.isConnected;

                }

            case 3:
                networkState = (NetworkState) state;
                // Kind 3 needs a connected, unmetered network; a metered connection counts as
                // constrained.
                return !networkState.isConnected || networkState.isMetered;

            default:

                return !((boolean) state);

        }
    }
}
