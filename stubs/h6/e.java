// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package h6;

public class e {
    public Object d_2;
    public Object B(ClassLoader p0, String p1) {
        return null;
    }
    public Object n() {
        return null;
    }
    public Object l() {
        return null;
    }
    public Object o() {
        return null;
    }
    public Object B() {
        return null;
    }
    public void a(int p0) {
        
    }
    public void b() {
        
    }
}
