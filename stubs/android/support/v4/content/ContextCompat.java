// Stand-in for the support library's android.support.v4.content.ContextCompat: hands on to androidx's ContextCompat.
package android.support.v4.content;

public class ContextCompat extends androidx.core.content.ContextCompat {
    protected ContextCompat() {
    }
}
