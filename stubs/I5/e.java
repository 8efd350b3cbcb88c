// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package I5;

public class e extends h6.e {
    public Object B() {
        return null;
    }
}
