// Stand-in for a library class that CryptoManager calls under this renamed name: only the members the code calls.
package tinkproto;

public class CampaignTask {
    public static Object newBuilder() {
        return null;
    }
    public static void setKeysetInfo(tinkproto.CampaignTask p0, tinkproto.KeysetInfo p1) {
        
    }
    public static void setEncryptedKeyset(tinkproto.CampaignTask p0, Object p1) {
        
    }
}
