// Stand-in for an SDK settings holder read by CallbackDispatcher.initIfEnabled, called under this renamed name.
package app.settings;

public class Settings {
    public boolean enabled;
}
