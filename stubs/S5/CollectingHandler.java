// Stand-in for a kotlin-reflect internal class (renamed) as app.util5.HttpParamUtils calls it: only the called members.
package S5;

import java.util.Set;

import u6.ErrorReporter;

/** Collects the members the overriding check adds; conflicts go to the error reporter. */
public final class CollectingHandler {
    public final ErrorReporter errorReporter;
    public final Set result;
    public final boolean isStatic;

    public CollectingHandler(ErrorReporter errorReporter, Set result, boolean isStatic) {
        this.errorReporter = errorReporter;
        this.result = result;
        this.isStatic = isStatic;
    }

    public void addFakeOverride(Object member) {
        result.add(member);
    }
}
