// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package I5;

public interface l_2 {
    Object e = null;
    Object G = null;
    Object q = null;
    void f1();
    void c1(String p0, Object p1);
    Object t = null;
    Object E = null;
    void d1(String p0);
    void c1(String p0, int p1);
}
