// Stand-in for a renamed kotlin-reflect / Facebook SDK class as app.reporting2.ReportHelper calls it:
// only the called members.
package app.names;

/** A Kotlin name: an identifier, or a special name written in angle brackets. */
public final class Name {
    public final String name;
    public final boolean special;

    private Name(String name, boolean special) {
        this.name = name;
        this.special = special;
    }

    public static Name identifier(String name) {
        return new Name(name, false);
    }

    public static Name special(String name) {
        // There is no check here that the name starts with "<"; kotlin-reflect's Name.special
        // throws IllegalArgumentException for a name that does not.
        return new Name(name, true);
    }

    public static boolean isValidIdentifier(String name) {
        if (name.isEmpty() || name.startsWith("<")) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c == '.' || c == '/' || c == '\\') {
                return false;
            }
        }
        return true;
    }

    public String asIdentifier() {
        if (special) {
            throw new IllegalStateException("not identifier: " + name);
        }
        return name;
    }

    public String asString() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Name && ((Name) o).name.equals(name) && ((Name) o).special == special;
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
