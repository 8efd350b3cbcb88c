// Stand-in for a kotlin-reflect internal class (renamed) as app.util5.HttpParamUtils calls it: only the called members.
package I5;

import java.util.List;

import L5.MemberDescriptor;

public interface ConstructorDescriptor {
    List<? extends MemberDescriptor> getValueParameters();
}
