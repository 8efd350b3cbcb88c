// Stand-in for a GA measurement timing task (obfuscated Y2.s_2); records nothing here.
package Y2;

public class s_2 implements Runnable {
    public final Object owner;
    public final long time;
    public final int kind;

    public s_2(Object owner, long time, int kind) {
        this.owner = owner;
        this.time = time;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
