// Stand-in for a library class that CallbackAdapter calls under this renamed name: only the members the code calls.
package calls;

public class ResponseFuture {
    public void complete(calls.Response p0) {
        
    }
    public void completeExceptionally(Throwable p0) {
        
    }
}
