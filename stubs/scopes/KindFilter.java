// Stand-in for a renamed kotlin-reflect / Facebook SDK class as app.reporting2.ReportHelper calls it:
// only the called members.
package scopes;

public final class KindFilter {
    public static final KindFilter ALL = new KindFilter();
}
