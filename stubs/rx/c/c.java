// Stand-in for RxJava 1's rx.functions.Func1 under its obfuscated name.
package rx.c;

public interface c<T, R> extends rx.functions.Func1<T, R> {
}
