// Skeleton stand-in for a Firebase Messaging internal (renamed) that CallbackDispatcher calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package app.collection;

public class ParamMap {
    public void remove(String p0) {
        
    }
}
