// Stand-in for Tink's per-thread Mac holder (renamed): each thread gets a javax.crypto.Mac for the
// owner's algorithm (its executor field) and key (its queue field); the owner is app.ipc.EventSender.
package mac;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class ThreadLocalMac extends ThreadLocal<Mac> {
    private final Object owner;

    public ThreadLocalMac(Object owner) {
        this.owner = owner;
    }

    @Override
    protected Mac initialValue() {
        try {
            Mac mac = Mac.getInstance((String) owner.getClass().getField("executor").get(owner));
            mac.init((SecretKeySpec) owner.getClass().getField("queue").get(owner));
            return mac;
        } catch (java.security.GeneralSecurityException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
