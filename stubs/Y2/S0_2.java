// Stand-in for a GA measurement engagement task (obfuscated Y2.S0_2): kind 0 resume, 1 pause; records nothing here.
package Y2;

public class S0_2 implements Runnable {
    public final V0_2 timer;
    public final long time;
    public final int kind;

    public S0_2(V0_2 timer, long time, int kind) {
        this.timer = timer;
        this.time = time;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
