// Stand-in for GA measurement's deep-link referrer task (obfuscated Y2.v0_2); records nothing here.
package Y2;

public class v0_2 implements Runnable {
    public final Object callbacks;
    public final boolean fresh;
    public final android.net.Uri data;
    public final String source;
    public final String referrer;

    public v0_2(Object callbacks, boolean fresh, android.net.Uri data, String source, String referrer) {
        this.callbacks = callbacks;
        this.fresh = fresh;
        this.data = data;
        this.source = source;
        this.referrer = referrer;
    }

    @Override
    public void run() {
    }
}
