// Stand-in for the support library's ContextCompat under its obfuscated name (getColor): hands on to androidx's.
package android.support.v4.a;

public class a_2 extends androidx.core.content.ContextCompat {
    protected a_2() {
    }
}
