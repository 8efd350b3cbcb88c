// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package jca;

public class CryptoHelper {
    public Object createAlgorithmParameters(String p0) {
        return null;
    }
    public void createKeyAgreement(String p0) {
        
    }
    public void createCipher(String p0) {
        
    }
    public Object createMac(String p0) {
        return null;
    }
    public Object createMessageDigest(String p0) {
        return null;
    }
    public Object createSignature(String p0) {
        return null;
    }
}
