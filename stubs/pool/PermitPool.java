// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package pool;

public class PermitPool {
    public final int permits;

    public PermitPool(int permits) {
        this.permits = permits;
    }

    public PermitPool() {
        this(1);
    }
}
