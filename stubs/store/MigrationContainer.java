// Stand-in for a renamed Room / androidx.sqlite class as app.database and sqlitehelper use it:
// only the called members, over android.database.sqlite.
package store;

/** The migrations of a database by start version (a map, set by the builder). */
public class MigrationContainer {
    public final int kind;
    public Object migrations;

    public MigrationContainer(int kind) {
        this.kind = kind;
    }
}
