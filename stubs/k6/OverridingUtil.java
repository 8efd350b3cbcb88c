// Stand-in for a kotlin-reflect internal class (renamed) as app.util5.HttpParamUtils calls it: only the called members.
package k6;

import java.util.Collection;

import I5.ClassDescriptor;
import S5.CollectingHandler;
import h6.Name;

/**
 * Members from the supertypes that the current class does not declare itself are handed on as
 * fake overrides; the current members are kept as they are.
 */
public class OverridingUtil {
    public void resolve(Name name, Collection<?> fromSupertypes, Collection<?> fromCurrent, ClassDescriptor current, CollectingHandler handler) {
        for (Object member : fromSupertypes) {
            // Equality stands in for kotlin-reflect's signature-based override check.
            if (fromCurrent == null || !fromCurrent.contains(member)) {
                handler.addFakeOverride(member);
            }
        }
    }
}
