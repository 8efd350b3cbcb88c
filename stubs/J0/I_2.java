// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package J0;

public enum I_2 {
    ;
    public Object n;
}
