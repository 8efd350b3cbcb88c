/*
 * Collects the settings for opening a named SQLite database, most notably the schema migrations
 * keyed by version. addMigrations records every start and end version in migrationVersions and
 * files each migration in a two-level map: the start version maps to a sorted map from end version
 * to migration. Destructive migration is switched on at construction. The executors, helper
 * factory, callbacks and remaining flags are plain fields left at their defaults here.
 */
package app.database;

import android.content.Context;
import android.util.Log;

import migration.VersionMigration;
import sqlitehelper.SupportOpenHelperFactory;
import store.MigrationContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TreeMap;
import java.util.concurrent.Executor;

public final class DatabaseBuilder {
    public final MigrationContainer migrationContainer;
    public Executor queryExecutor;
    public Executor transactionExecutor;
    public SupportOpenHelperFactory openHelperFactory;
    public boolean allowMainThreadQueries;
    public final Context context;
    public final String databaseName;
    public HashSet migrationVersions;
    public boolean allowDestructiveMigration;
    public ArrayList callbacks;
    public boolean multiInstanceInvalidation;

    public DatabaseBuilder(Context context, String str) {
        this.context = context;
        this.databaseName = str;
        this.allowDestructiveMigration = true;
        MigrationContainer container = new MigrationContainer(1);
        container.migrations = new HashMap();
        this.migrationContainer = container;
    }

    public final void addMigrations(VersionMigration... migrations) {
        // The set is created lazily, so a builder that never receives migrations keeps it null.
        if (this.migrationVersions == null) {
            this.migrationVersions = new HashSet();
        }
        for (VersionMigration migration : migrations) {
            // Both ends are recorded, so a 1-to-3 migration adds 1 and 3 to the set, and
            // duplicates collapse.
            this.migrationVersions.add(Integer.valueOf(migration.startVersion));
            this.migrationVersions.add(Integer.valueOf(migration.endVersion));
        }
        MigrationContainer container = this.migrationContainer;
        // migrations are kept per start version, then per end version
        for (VersionMigration migration : migrations) {
            int i2 = migration.startVersion;
            int i3 = migration.endVersion;
            HashMap hashMap = (HashMap) container.migrations;
            // TreeMap keeps the end versions for each start version in ascending order.
            TreeMap treeMap = (TreeMap) hashMap.get(Integer.valueOf(i2));
            if (treeMap == null) {
                treeMap = new TreeMap();
                hashMap.put(Integer.valueOf(i2), treeMap);
            }
            VersionMigration existing = (VersionMigration) treeMap.get(Integer.valueOf(i3));
            // A second migration with the same start and end replaces the first, with a warning
            // logged; two 1-to-2 migrations leave only the later one.
            if (existing != null) {
                Log.w("ROOM", "Overriding migration " + existing + " with " + migration);
            }
            treeMap.put(Integer.valueOf(i3), migration);
        }
    }
}
