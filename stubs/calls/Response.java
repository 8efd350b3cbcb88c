// Skeleton stand-in for a Retrofit internal class (renamed) that CallbackAdapter's call adapters call: only the
// called members, for library code the app's jobs never run.
package calls;

/** Response (status = the raw response, body). */
public class Response {
    public net.ResultStatus status;
    public Object body;
}
