// Stand-in for FirebaseApp (obfuscated M3.g_2): c() = getInstance, b(Class) = get(component); the analytics connector is the one component here.
package M3;

public class g_2 {
    public final com.google.firebase.FirebaseApp app;

    private g_2(com.google.firebase.FirebaseApp app) {
        this.app = app;
    }

    public static g_2 c() {
        return new g_2(com.google.firebase.FirebaseApp.getInstance());
    }

    public Object b(Class<?> component) {
        if (component == Q3.b_2.class) {
            return new Q3.c_2(com.google.firebase.analytics.FirebaseAnalytics.getInstance(app.applicationContext).a);
        }
        return null;
    }
}
