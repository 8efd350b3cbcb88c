// Stand-in for a renamed kotlin-reflect class as app.reporting.CodeWriter calls it: only the
// called members.
package app.descriptor;

import java.util.Collection;
import java.util.List;

public interface CallableMemberDescriptor {
    Object getName();

    List<?> getValueParameters();

    Collection<CallableMemberDescriptor> getOverriddenDescriptors();
}
