// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package functions;

public class PairFunction {
    public Object invoke(Object p0, binary.MemberSignature p1) {
        return null;
    }
}
