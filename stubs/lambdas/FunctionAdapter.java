// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package lambdas;

public class FunctionAdapter {
    public FunctionAdapter(Object p0, int p1) {
    }
    public FunctionAdapter() {
    }
}
