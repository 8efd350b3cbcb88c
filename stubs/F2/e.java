// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package F2;

public class e {
    public void a(int p0) {
        
    }
    public void b() {
        
    }
}
