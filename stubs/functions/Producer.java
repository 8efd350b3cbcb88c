// Stand-in for a kotlin () -> T function, called under this renamed name.
package functions;

public interface Producer {
    /** Function0.invoke: computes the value. */
    Object execute();
}
