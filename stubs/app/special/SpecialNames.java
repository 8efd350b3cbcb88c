// Stand-in for a renamed kotlin-reflect class as app.reporting.CodeWriter calls it: only the
// called members.
package app.special;

import java.util.HashSet;
import java.util.Set;

/** Built-in member names and signatures that get special JVM names; none are registered here. */
public final class SpecialNames {
    public static final Set<Object> names = new HashSet<>();
    public static final Set<String> classes = new HashSet<>();

    private SpecialNames() {
    }
}
