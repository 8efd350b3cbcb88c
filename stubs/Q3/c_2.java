// Stand-in for Firebase's AnalyticsConnectorImpl (obfuscated Q3.c_2): a is its measurement SDK (o = the client), a(origin, name, params) logs an event on it.
package Q3;

public class c_2 implements b_2 {
    public final Sdk a;

    public c_2(com.google.android.gms.internal.measurement.j0_2 client) {
        this.a = new Sdk(client);
    }

    public void a(String origin, String name, android.os.Bundle params) {
        // Logs the event without the origin and event-name checks that AnalyticsConnectorImpl
        // applies first.
        a.o.b(new com.google.android.gms.internal.measurement.d0_2(a.o, origin, null, name, params, true, true));
    }

    public static final class Sdk {
        public final com.google.android.gms.internal.measurement.j0_2 o;

        public Sdk(com.google.android.gms.internal.measurement.j0_2 o) {
            this.o = o;
        }
    }
}
