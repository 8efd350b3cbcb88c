/*
 * Interface whose two constant fields are set by static helpers when the interface is initialised,
 * in the order they appear. sha1Oid holds the identifier built from the last string in
 * createSha1Oid, and registered holds the result of registerOids.
 */
package security.oid;

import asn1.ObjectIdentifier;

public interface OidRegistry {
    ObjectIdentifier sha1Oid = createSha1Oid();

    // Constructs the whole group of identifiers; only the last one is kept
    static ObjectIdentifier createSha1Oid() {
        new ObjectIdentifier("1.3.14.3.2.2");
        new ObjectIdentifier("1.3.14.3.2.3");
        new ObjectIdentifier("1.3.14.3.2.4");
        new ObjectIdentifier("1.3.14.3.2.6");
        new ObjectIdentifier("1.3.14.3.2.7");
        new ObjectIdentifier("1.3.14.3.2.8");
        new ObjectIdentifier("1.3.14.3.2.9");
        new ObjectIdentifier("1.3.14.3.2.17");
        return new ObjectIdentifier("1.3.14.3.2.26");
    }

    /**
     * registerOids always returns true, so this is true once initialisation completes. Computing
     * it also constructs three more identifiers.
     */
    boolean registered = registerOids();

    static boolean registerOids() {
        new ObjectIdentifier("1.3.14.3.2.27");
        new ObjectIdentifier("1.3.14.3.2.29");
        new ObjectIdentifier("1.3.14.7.2.1.1");
        return true;
    }
}
