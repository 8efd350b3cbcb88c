/*
 * Runs one of two field updates on a PendingStateHolder, chosen by kind: kind 0 copies pending
 * into current, and any other kind sets pending to null.
 */
package app.analytics.service;

public final class FieldResetTask implements Runnable {
    public final int kind;
    public final PendingStateHolder target;

    public FieldResetTask(PendingStateHolder sink, int kind) {
        this.kind = kind;
        this.target = sink;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PendingStateHolder sink = this.target;
                sink.current = sink.pending;
                return;
            default:
                this.target.pending = null;
                return;
        }
    }
}
