// Stand-in for the support library's android.support.v4.util.Pair under its obfuscated name: androidx's Pair.
package android.support.v4.g;

public class j<F, S> extends androidx.core.util.Pair<F, S> {
    public j(F first, S second) {
        super(first, second);
    }
}
