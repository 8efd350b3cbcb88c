/*
 * Tracks which work specs depend on one constraint and reports them to a WorkConstraintsTracker as
 * met or not met. track picks the matching specs via matchesConstraint. It then registers this
 * controller with a shared ConstraintTracker, starting that tracker for its first listener, or
 * unregisters it when nothing matches. Last it calls notifyListener, which uses isConstrainedState
 * to choose the callback. listener must be set before track, or nothing is reported.
 */
package app.constraints;

import java.util.ArrayList;

import constraints.WorkConstraintsCallback;
import constraints.WorkConstraintsTracker;
import logging.Logger;
import model.WorkSpec;
import trackers.ConstraintTracker;

public abstract class ConstraintController<T> {
    public final ConstraintTracker trackers;

    public final ArrayList<String> workSpecIds = new ArrayList<>();

    public T state;

    public ConstraintListener listener;

    public ConstraintController(ConstraintTracker tracker) {
        this.trackers = tracker;
    }

    public final void track(Iterable<WorkSpec> workSpecs) {
        // The id list is rebuilt on each call, so specs no longer passed in stop being reported.
        this.workSpecIds.clear();

        for (WorkSpec spec : workSpecs) {
            if (this.matchesConstraint(spec)) {
                this.workSpecIds.add(spec.id);
            }
        }

        if (this.workSpecIds.isEmpty()) {
            this.trackers.removeListener(this);
        } else {
            ConstraintTracker tracker = this.trackers;
            synchronized (tracker.lock) {
                // Only a new registration refreshes state from the tracker, under its lock; if
                // already registered, state keeps its earlier value and only the final notify
                // below runs.
                if (tracker.listeners.add(this)) {
                    // The first listener reads the initial state and starts tracking
                    if (tracker.listeners.size() == 1) {
                        tracker.currentState = tracker.getInitialState();
                        Logger.get().debug(ConstraintTracker.TAG, String.format("%s: initial state = %s", tracker.getClass().getSimpleName(), tracker.currentState));
                        tracker.startTracking();
                    }
                    this.state = (T) tracker.currentState;
                    notifyListener(listener, this.state);
                }
            }
        }

        notifyListener(listener, state);
    }

    public final void notifyListener(ConstraintListener listener, T state) {
        if (workSpecIds.isEmpty() || listener == null) {
            return;
        }

        // A null state is treated as constrained, so every tracked id is reported as not met.
        if (state == null || isConstrainedState(state)) {
            WorkConstraintsTracker handler = (WorkConstraintsTracker) listener;

            synchronized (handler.lock) {
                WorkConstraintsCallback callback = handler.callback;
                if (callback != null) {
                    callback.onAllConstraintsNotMet(workSpecIds);
                }
            }
        } else {
            WorkConstraintsTracker handler = (WorkConstraintsTracker) listener;

            synchronized (handler.lock) {
                // Only ids the handler also finds fully met are reported; the callback gets this
                // list even when it is empty.
                ArrayList<String> success = new ArrayList<>();

                for (String workSpecId : workSpecIds) {
                    if (handler.areAllConstraintsMet(workSpecId)) {
                        Logger.get().debug(WorkConstraintsTracker.TAG, "Constraints met for " + workSpecId);
                        success.add(workSpecId);
                    }
                }

                WorkConstraintsCallback callback = handler.callback;
                if (callback != null) {
                    callback.onAllConstraintsMet(success);
                }
            }
        }
    }

    public abstract boolean isConstrainedState(T state);

    public abstract boolean matchesConstraint(WorkSpec workSpec);

}
