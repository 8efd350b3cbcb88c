// Stand-in for a renamed kotlin-reflect / Facebook SDK class as app.reporting2.ReportHelper calls it:
// only the called members.
package fragments;

import app.names.Name;
import owners.ScopeOwner;

public interface PackageFragment extends ScopeOwner {
    Name getFqName();
}
