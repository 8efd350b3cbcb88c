// Stand-in for a GA measurement screen task (obfuscated Y2.E0_2); records nothing here.
package Y2;

public class E0_2 implements Runnable {
    public final F0_2 tracker;
    public final int kind;

    public E0_2(F0_2 tracker, int kind) {
        this.tracker = tracker;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
