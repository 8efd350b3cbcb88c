// Stand-in for a kotlin-reflect internal class (renamed) as app.util5.HttpParamUtils calls it: only the called members.
package V5;

import I5.ClassDescriptor;

public interface LazyClassDescriptor extends ClassDescriptor {
}
