// Stand-in for RxJava 1's rx.Observable under its obfuscated name (a_3 = Observable.OnSubscribe):
// an Observable itself, whose obfuscated members hand on to the real rx.Observable it wraps.
package rx;

import java.util.concurrent.TimeUnit;

public class a_2<T> extends Observable<T> {
    public interface a_3<T> {
        void call(e_2<? super T> subscriber);
    }

    protected final Observable<T> o;

    protected a_2(Observable<T> o) {
        super(subscriber -> o.unsafeSubscribe(subscriber));
        this.o = o;
    }

    public static <T> a_2<T> a(a_3<T> onSubscribe) {
        return new a_2<>(Observable.create((Subscriber<? super T> s) -> onSubscribe.call(new e_2<>(s))));
    }

    public static a_2<Long> a(long period, TimeUnit unit, Scheduler scheduler) {
        return new a_2<>(Observable.interval(period, unit, scheduler));
    }

    public a_2<T> b(Scheduler scheduler) {
        return new a_2<>(o.subscribeOn(scheduler));
    }

    public a_2<T> a(Scheduler scheduler) {
        return new a_2<>(o.observeOn(scheduler));
    }

    public <R> a_2<R> b(rx.c.c<? super T, ? extends R> func) {
        return new a_2<>(o.map(func));
    }

    public a_2<T> a(rx.c.c<? super T, Boolean> predicate) {
        return new a_2<>(o.filter(predicate));
    }

    public a_2<T> a(rx.c.b<Throwable> onError) {
        return new a_2<>(o.doOnError(onError));
    }

    public f_2 b(rx.c.b<? super T> onNext) {
        return new f_2(o.subscribe(onNext));
    }

    public f_2 a(rx.c.b<? super T> onNext, rx.c.b<Throwable> onError) {
        return new f_2(o.subscribe(onNext, onError));
    }
}
