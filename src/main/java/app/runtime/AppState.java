/*
 * The two values AppLifecycleTracker's state moves between; the tracker starts at BACKGROUND.
 */
package app.runtime;

/** Whether any activity of the app is started. */
public enum AppState {
    FOREGROUND,
    BACKGROUND
}
