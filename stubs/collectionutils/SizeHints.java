// Stand-in for a kotlin-reflect internal class (renamed) that BiometricCallbackBase calls; only the
// called members, for code of the library that this app never runs.
package collectionutils;

public class SizeHints {
    public static int sizeOrDefault(java.util.Collection<?> collection, int defaultSize) {
        return collection != null ? collection.size() : defaultSize;
    }
}
