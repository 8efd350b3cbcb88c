// Stand-in for BouncyCastle's PKCSObjectIdentifiers under a renamed name: the standard OIDs app.tls.TaggedHolder
// compares key algorithms with.
package pkcs;

import asn1.ObjectIdentifier;

public class PkcsOids {
    public static final ObjectIdentifier RSA_ENCRYPTION = new ObjectIdentifier("1.2.840.113549.1.1.1");
    public static final ObjectIdentifier RSASSA_PSS = new ObjectIdentifier("1.2.840.113549.1.1.10");
}
