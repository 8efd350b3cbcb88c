// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package scheduling;

public class DelayedTask implements java.lang.Runnable {
    public DelayedTask(Object p0, int p1) {
    }
    public DelayedTask() {
    }
    public void run() {
    }
}
