// Stand-in for a kotlin-reflect name class (renamed) that EventSendCallback and SessionStore call: a
// small working value class (kotlin-reflect internals the app's jobs never run).
package reflect.name;

/** Name: one simple name. */
public class Name {
    private final String name;

    public Name(String name) {
        this.name = name;
    }

    public static Name identifier(String name) {
        return new Name(name);
    }

    public String asString() {
        return name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Name && name.equals(((Name) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
