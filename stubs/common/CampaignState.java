// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package common;

public class CampaignState {
    public static void setFlags(Object p0, int p1) {
        
    }
    public static void setExtras(Object p0, android.os.Bundle p1) {
        
    }
    public static void setLinkUri(Object p0, android.net.Uri p1) {
        
    }
    public static Object createBuilder(android.content.ClipData p0, int p1) {
        return null;
    }
}
