// Stand-in for kotlin's CollectionsKt.sortWith (renamed): sorts the list in place.
package collections;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ListUtil {
    public static void sortWith(List list, Comparator comparator) {
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
    }
}
