// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package tls;

public class TlsSupport {
    public static Object isEcGroup(int p0) {
        return null;
    }
    public static Object curveName(int p0) {
        return null;
    }
    public static Object isFiniteFieldGroup(int p0) {
        return null;
    }
    public static Object finiteFieldGroup(int p0) {
        return null;
    }
    public static Object isOtherGroup(int p0) {
        return null;
    }
    public static Object groupText(int p0) {
        return null;
    }
    public static Object signatureScheme(tls.CampaignState p0) {
        return null;
    }
    public static Object hashKind(Object p0) {
        return null;
    }
}
