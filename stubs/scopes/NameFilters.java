// Stand-in for a renamed kotlin-reflect / Facebook SDK class as app.reporting2.ReportHelper calls it:
// only the called members.
package scopes;

public final class NameFilters {
    public static final Object ACCEPT_ALL = new Object();

    private NameFilters() {
    }
}
