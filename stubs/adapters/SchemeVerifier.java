// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package adapters;

public class SchemeVerifier extends tlscrypto.Verifier {
    public Object delegate;
    public Object scheme;
}
