// Stand-in for RxJava 1's rx.observables.ConnectableObservable under its obfuscated name: a ConnectableObservable
// itself; b() = connect, and the obfuscated operators of rx.a_2 hand on to the one it wraps.
package rx.e;

import rx.Scheduler;
import rx.Subscription;
import rx.f_2;
import rx.functions.Action1;
import rx.observables.ConnectableObservable;

public class a_2<T> extends ConnectableObservable<T> {
    private final ConnectableObservable<T> connectable;
    private final rx.a_2<T> operators;

    public a_2(ConnectableObservable<T> connectable) {
        super(subscriber -> connectable.unsafeSubscribe(subscriber));
        this.connectable = connectable;
        this.operators = new rx.a_2<T>(connectable) { };
    }

    @Override
    public void connect(Action1<? super Subscription> connection) {
        connectable.connect(connection);
    }

    public f_2 b() {
        return new f_2(connectable.connect());
    }

    public rx.a_2<T> a(Scheduler scheduler) {
        return operators.a(scheduler);
    }

    public <R> rx.a_2<R> b(rx.c.c<? super T, ? extends R> func) {
        return operators.b(func);
    }

    public rx.a_2<T> a(rx.c.c<? super T, Boolean> predicate) {
        return operators.a(predicate);
    }
}
