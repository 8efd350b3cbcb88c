// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package T6;

public class c_2 {
    public static Object h;
}
