// Stand-in for a renamed kotlin-reflect / Facebook SDK class as app.reporting2.ReportHelper calls it:
// only the called members.
package naming;

import descriptors.Descriptor;

public interface NamePolicy {
    boolean matches(Descriptor descriptor);

    String defaultName();
}
