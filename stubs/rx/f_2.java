// Stand-in for RxJava 1's rx.Subscription under its obfuscated name: a = isUnsubscribed, b = unsubscribe.
package rx;

public class f_2 {
    private final Subscription subscription;

    public f_2(Subscription subscription) {
        this.subscription = subscription;
    }

    public boolean a() {
        return subscription.isUnsubscribed();
    }

    public void b() {
        subscription.unsubscribe();
    }
}
