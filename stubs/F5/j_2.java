// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package F5;

public enum j_2 {
    ;
    public Object n;
    public Object o;
    public Object a() {
        return null;
    }
    public Object b(K3.M_2 p0) {
        return null;
    }
}
