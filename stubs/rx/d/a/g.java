// Stand-in for RxJava 1's publish operator (rx.internal.operators.OperatorPublish) under its obfuscated name.
package rx.d.a;

import rx.Observable;

public final class g {
    private g() {
    }

    public static <T> rx.e.a_2<T> a(Observable<T> observable) {
        return new rx.e.a_2<>(observable.publish());
    }
}
