// Skeleton stand-in for a Facebook SDK internal (renamed) that MultiRoleAdapter calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package appevents;

public class AppEventConfig {
    public static final String TAG = null;
}
