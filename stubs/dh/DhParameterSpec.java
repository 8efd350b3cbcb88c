// Stand-in for BouncyCastle's DHDomainParameterSpec (renamed) as app.crypto.CryptoManager builds it: the
// JCA DH parameter spec of a group (p, g, l).
package dh;

import java.math.BigInteger;

import javax.crypto.spec.DHParameterSpec;

public class DhParameterSpec extends DHParameterSpec {
    public DhParameterSpec(BigInteger p, BigInteger g, int l) {
        super(p, g, l);
    }
}
