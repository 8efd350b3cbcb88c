// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package asn1;

public class Asn1Value {
    public Object toPrimitive() {
        return null;
    }
}
