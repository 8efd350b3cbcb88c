// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package shared;

public class KeysetInfos {
    public static Object infoOf(tinkproto.Keyset p0) {
        return null;
    }
}
