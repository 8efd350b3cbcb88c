// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package J0;

public interface H_2 {
    Object a(String p0, String p1, android.os.Bundle p2);
    Object p();
    Object y = null;
    Object w = null;
    Object x = null;
    Object v = null;
    Object A = null;
    Object t = null;
    Object u = null;
    Object s = null;
    Object z = null;
}
