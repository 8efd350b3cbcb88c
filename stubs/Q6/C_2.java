// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package Q6;

public class C_2 {
    public Object k;
}
