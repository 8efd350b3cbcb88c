// Stand-in for a library class that CallbackAdapter calls under this renamed name: only the members the code calls.
package coroutines;

public class Continuation {
    public void resume(Object p0) {
        
    }
}
