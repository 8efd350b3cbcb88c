// Skeleton stand-in for a Facebook SDK internal (renamed) as app.reporting.ReportingTask calls it. The
// Facebook SDK is not part of this app and its feature switches never run: called members only.
package suggest;

public class SuggestionTask implements Runnable {
    public final int kind;

    public SuggestionTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
