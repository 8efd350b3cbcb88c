// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package Q6;

public interface k_2 {
    void f(java.util.concurrent.TimeUnit p0, String p1);
    Object l(Class p0);
    void e(java.util.Collection p0, String p1);
}
