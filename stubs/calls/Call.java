// Skeleton stand-in for a Retrofit internal class (renamed) that CallbackAdapter's call adapters call: only the
// called members, for library code the app's jobs never run.
package calls;

/** Call; getManager() = request(), the OkHttp request that R8 merged into the app's CryptoManager (typed Object here). */
public class Call {
    /**
     * Always null; Retrofit's request() never is.
     */
    public Object getManager() {
        return null;
    }
}
