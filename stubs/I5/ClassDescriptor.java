// Stand-in for a kotlin-reflect internal class (renamed) as app.util5.HttpParamUtils calls it: only the called members.
package I5;

import java.util.Collection;
import java.util.List;

public interface ClassDescriptor {
    List<TypeParameterDescriptor> getDeclaredTypeParameters();

    Collection<ConstructorDescriptor> getConstructors();
}
