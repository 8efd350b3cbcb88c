// Stand-in for a renamed Room / androidx.sqlite class as app.database and sqlitehelper use it:
// only the called members, over android.database.sqlite.
package migration;

/** A schema migration from startVersion to endVersion. */
public abstract class VersionMigration {
    public final int startVersion;
    public final int endVersion;

    public VersionMigration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }
}
