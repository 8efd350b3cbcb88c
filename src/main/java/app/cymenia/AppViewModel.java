/*
 * Exposes CacheStore under this name, passing the Application straight to its constructor.
 */
package app.cymenia;

import android.app.Application;

import app.prefs.CacheStore;

public final class AppViewModel extends CacheStore {
    public AppViewModel(Application application) {
        super(application);
    }
}
