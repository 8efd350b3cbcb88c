// Stand-in for a GA measurement screen-pause task (obfuscated Y2.q0_2); records nothing here.
package Y2;

public class q0_2 implements Runnable {
    public final F0_2 tracker;
    public final C0_2 info;
    public final long time;

    public q0_2(F0_2 tracker, C0_2 info, long time) {
        this.tracker = tracker;
        this.info = info;
        this.time = time;
    }

    @Override
    public void run() {
    }
}
