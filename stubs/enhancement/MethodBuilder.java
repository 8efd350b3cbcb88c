// Skeleton stand-in for kotlin-reflect's signature-enhancement function builder under a renamed name, a library internal that the app's jobs never
// run: only the members app.tls.TaggedHolder calls, with trivial bodies.
package enhancement;

import java.util.ArrayList;

import core.ValuePair;

public class MethodBuilder {
    /** (type descriptor, TypeInfo) per parameter. */
    public ArrayList<ValuePair> parameters = new ArrayList<>();
    /** (type descriptor, TypeInfo) of the return type. */
    public ValuePair returnType;

    public MethodBuilder(Object owner, String name) {
    }

    public MethodBuilder() {
    }
}
