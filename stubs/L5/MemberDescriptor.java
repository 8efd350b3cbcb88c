// Stand-in for a kotlin-reflect internal class (renamed) as app.util5.HttpParamUtils calls it: only the called members.
package L5;

import h6.Name;

public interface MemberDescriptor {
    Name getName();
}
