// Stand-in for the Facebook SDK's billing-library check (renamed), as app.reporting.ReportingTask
// calls it: whether Play Billing's client is on the class path.
package app.reporting;

public class LibrarySupport {
    public static boolean isAvailable() {
        try {
            Class.forName("com.android.billingclient.api.BillingClient");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
