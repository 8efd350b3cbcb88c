package app.analytics.service;

/**
 * Stands in for Google Analytics for Firebase's in-process measurement core, the owner that its
 * components are built with; no member of it is called by the classes in the build.
 * The members below are those CallbackAdapter's session roles read (library code the app's jobs
 * never run): clock, preferences, logger, events, config, isReady and the require checks.
 */
public final class AppMeasurementImpl {
    public final Object clock = new Object();
    public PreferenceStore preferences;
    public ConfigLogger logger;
    public EventManager events;
    public MeasurementConfig config;

    public boolean isReady() {
        return false;
    }

    public static void requirePreferences(PreferenceStore preferences) {
        if (preferences == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void requireLogger(ConfigLogger logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void requireEvents(EventManager events) {
        if (events == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
