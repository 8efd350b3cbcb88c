// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package Y2;

public class V_2 {
    public Object n;
}
