// Stand-in for a kotlin-reflect class entry (renamed) as EmitTask reads it: value() is the entry's
// object instance.
package reflect;

public class PageTypeEntry {
    private final Object instance;

    public PageTypeEntry(Object instance) {
        this.instance = instance;
    }

    public Object value() {
        return instance;
    }
}
