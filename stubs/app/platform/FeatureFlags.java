// Stand-in for the Firebase Messaging feature flag check (a build-time flag of the library).
package app.platform;

public class FeatureFlags {
    public static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
