// Stand-in for BouncyCastle's X509ObjectIdentifiers under a renamed name: the standard OID app.tls.TaggedHolder
// compares key algorithms with.
package x509;

import asn1.ObjectIdentifier;

public class X509Oids {
    /** id-ea-rsa. */
    public static final ObjectIdentifier RSA_EA = new ObjectIdentifier("2.5.8.1.1");
}
