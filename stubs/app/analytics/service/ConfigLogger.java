// Skeleton stand-in for a Google Analytics for Firebase measurement internal (renamed) that CallbackAdapter's
// session roles call: only the called members, for library code the app's jobs never run.
package app.analytics.service;

/** The measurement log (log.info / log.timing). */
public class ConfigLogger {
    public final Level log = new Level();

    public static class Level {
        public void info(String message) {
        }
        public void timing(String message, long value) {
        }
    }
}
