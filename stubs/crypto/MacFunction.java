// Stand-in for Tink's MAC primitive interface (renamed): the tag of a message, cut to tagSize bytes.
package crypto;

import java.security.GeneralSecurityException;

public interface MacFunction {
    byte[] computeTag(int tagSize, byte[] msg) throws GeneralSecurityException;
}
