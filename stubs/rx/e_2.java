// Stand-in for RxJava 1's rx.Subscriber under its obfuscated name: a = onNext, b_ = onCompleted.
package rx;

public class e_2<T> {
    private final Subscriber<? super T> subscriber;

    e_2(Subscriber<? super T> subscriber) {
        this.subscriber = subscriber;
    }

    public void a(T value) {
        subscriber.onNext(value);
    }

    public void b_() {
        subscriber.onCompleted();
    }
}
