// Skeleton stand-in for a Facebook SDK internal (renamed) that EventSendCallback calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package app.validate;

public class Validation {
    public static void ensureInitialized() {
        
    }
}
