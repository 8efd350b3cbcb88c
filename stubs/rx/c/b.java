// Stand-in for RxJava 1's rx.functions.Action1 under its obfuscated name.
package rx.c;

public interface b<T> extends rx.functions.Action1<T> {
}
