// Stand-in for a library class that TaggedHolder calls under this renamed name: only the members the code calls.
package ocsp;

public class ResponderId {
    public ResponderId(asn1.DerOctetData p0) {
    }
    public ResponderId() {
    }
    public ResponderId(asn1.OctetData p0) {
    }
    public Object encoded() {
        return null;
    }
    public ResponderId(Object p0) {
    }
}
