// Stand-in for the SDK's advertising-id reader (renamed): hands on to the advertising id host service.
package adinfo;

public class AdIdProvider {
    public static Info fetch(android.content.Context context) {
        com.google.android.gms.ads.identifier.AdvertisingIdClient.Info info = com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(context);
        return new Info(info.getId(), info.isLimitAdTrackingEnabled());
    }

    public static class Info {
        public final String id;
        public final boolean optOut;

        public Info(String id, boolean optOut) {
            this.id = id;
            this.optOut = optOut;
        }
    }
}
