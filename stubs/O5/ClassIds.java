// Stand-in for a kotlin-reflect internal class (renamed) as app.util5.HttpParamUtils calls it: only the called members.
package O5;

import h6.FqName;

public final class ClassIds {
    private ClassIds() {
    }

    public static ClassId classId(Class<?> cls) {
        return new ClassId(cls.getName().replace('$', '.'));
    }

    /** A class id: its fully qualified name. */
    public static final class ClassId {
        private final String name;

        ClassId(String name) {
            this.name = name;
        }

        public FqName asSingleFqName() {
            return new FqName(name);
        }
    }
}
