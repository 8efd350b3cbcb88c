package asn1;

/**
 * Stands in for an ASN.1 object identifier type: holds a dotted OID string such as
 * "1.3.14.3.2.26", refusing one that is not at least two dot-separated numbers with a first arc
 * of 0, 1 or 2.
 */
public class ObjectIdentifier {
    public final String id;

    public ObjectIdentifier(String id) {
        if (id == null) {
            throw new NullPointerException("'identifier' cannot be null");
        }
        String[] arcs = id.split("\\.", -1);
        boolean valid = arcs.length >= 2;
        for (String arc : arcs) {
            valid &= !arc.isEmpty() && arc.chars().allMatch(Character::isDigit);
        }
        if (!valid || arcs[0].length() != 1 || arcs[0].charAt(0) > '2') {
            throw new IllegalArgumentException("string " + id + " not an OID");
        }
        this.id = id;
    }

    /** Same identifier (app.tls.TaggedHolder compares key algorithm OIDs). */
    public boolean matches(ObjectIdentifier other) {
        return other != null && id.equals(other.id);
    }
}
