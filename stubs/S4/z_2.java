// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package S4;

public class z_2 {
    public static F5.j_2 a;
}
