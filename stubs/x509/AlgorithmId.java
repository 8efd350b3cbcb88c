// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package x509;

public class AlgorithmId {
    public asn1.ObjectId oid;
    public asn1.Asn1Value parameters;
}
