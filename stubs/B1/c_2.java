// Stand-in for FCM's MessagingAnalytics (obfuscated B1.c_2): u logs a notification event with the message's analytics data.
package B1;

public class c_2 {
    public static void u(android.os.Bundle analyticsData, String event) {
        android.os.Bundle params = new android.os.Bundle();
        if (analyticsData != null) {
            params.putString("_nmid", analyticsData.getString("google.c.a.c_id"));
        }
        Object connector = M3.g_2.c().b(Q3.b_2.class);
        if (connector != null) {
            ((Q3.c_2) connector).a("fcm", event, params);
        }
    }
}
