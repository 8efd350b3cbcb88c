// Stand-in for kotlin's collectionSizeOrDefault under a renamed name: hands on to kotlin-stdlib.
package collections;

import kotlin.collections.CollectionsKt;

public class CollectionSizes {
    public static int sizeOrDefault(Iterable<?> items, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }
}
