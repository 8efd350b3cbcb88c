// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package L5;

public class p_2 {
    public Object a;
    public Object d() {
        return null;
    }
    public Object e;
    public static void h(int p0) {
        
    }
    public Object b;
    public Object c;
}
