// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package B0;

public class a_2 {
    public Object o;
}
