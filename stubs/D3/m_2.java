// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package D3;

public class m_2 {
    public static int a(K3.W_2 p0) {
        return 0;
    }
    public static int a;
}
