// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package C1;

public class m_2 {
    public Object a(K3.W_2 p0) {
        return null;
    }
    public Object a;
    public Object o;
}
