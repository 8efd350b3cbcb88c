// Stand-in for kotlin-reflect's sealed-class object lookup (renamed): entriesFor(cls) lists the
// instances of cls declared as its public static final fields (a Kotlin object per subclass shows
// up that way); a class with none gives an empty list.
package lang;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import reflect.PageTypeEntry;

public class TypeRegistry {
    public static final TypeRegistry instance = new TypeRegistry();

    public Entries entriesFor(Class<?> cls) {
        ArrayList<PageTypeEntry> entries = new ArrayList<>();
        for (Field field : cls.getFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) && Modifier.isFinal(modifiers) && cls.isAssignableFrom(field.getType())) {
                try {
                    entries.add(new PageTypeEntry(field.get(null)));
                } catch (IllegalAccessException ignored) {
                    // A field that cannot be read is no entry.
                }
            }
        }
        return new Entries(entries);
    }

    /** The entries found, as a list. */
    public static final class Entries {
        private final List<PageTypeEntry> entries;

        Entries(List<PageTypeEntry> entries) {
            this.entries = entries;
        }

        public List<PageTypeEntry> toList() {
            return entries;
        }
    }
}
