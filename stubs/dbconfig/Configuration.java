// Stand-in for a renamed Room / androidx.sqlite class as app.database and sqlitehelper use it:
// only the called members, over android.database.sqlite.
package dbconfig;

import android.content.Context;

/** What an open helper is built for: a context and a database file name. */
public class Configuration {
    public final Context context;
    public final String name;

    public Configuration(Context context, String name) {
        this.context = context;
        this.name = name;
    }
}
