// Stand-in for kotlin-reflect's signature-building transform under a renamed name: a class name (longer than one
// character) becomes "L<name>;", a primitive code stays as it is.
package signatures;

import kotlin.jvm.functions.Function1;

public class NameEscaper implements Function1<Object, CharSequence> {
    public static final NameEscaper INSTANCE = new NameEscaper();

    @Override
    public CharSequence invoke(Object descriptor) {
        String name = (String) descriptor;
        return name.length() > 1 ? "L" + name + ";" : name;
    }
}
