// Stand-in for a library class that SessionStore calls under this renamed name: only the members the code calls.
package C5;

public class r0_2 extends java.io.IOException {
    public r0_2(String p0, int p1) {
    }
    public r0_2() {
    }
}
