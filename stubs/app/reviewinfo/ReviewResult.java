// Stand-in for the Play Core ReviewException: a failed review request with its Status.
package app.reviewinfo;

import com.google.android.gms.common.api.Status;

public class ReviewResult extends Exception {
    public final Status status;

    public ReviewResult(Status status) {
        super("Review request failed: " + status.n);
        this.status = status;
    }
}
