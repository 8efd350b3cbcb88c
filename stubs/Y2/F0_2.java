// Stand-in for GA measurement's screen service (obfuscated Y2.F0_2), as ActivityLifecycleRouter mode 2 reads it; this app never builds one.
package Y2;

public class F0_2 {
    public Object n;
    public final Object y = new Object();
    public android.app.Activity t;
    public final java.util.Map<android.app.Activity, C0_2> s = new java.util.WeakHashMap<>();
    public boolean x;
    public boolean u;
    public C0_2 p;
    public C0_2 q;
    public C0_2 v;

    public void j1(android.app.Activity activity, android.os.Bundle savedState) {
    }

    public C0_2 k1(android.app.Activity activity) {
        C0_2 info = s.get(activity);
        if (info == null) {
            info = new C0_2();
            info.a = activity.getClass().getCanonicalName();
            s.put(activity, info);
        }
        return info;
    }

    public void e1(android.app.Activity activity, C0_2 info, boolean force) {
        v = info;
    }
}
