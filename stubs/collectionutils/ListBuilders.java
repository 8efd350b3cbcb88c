// Stand-in for a kotlin-reflect internal class (renamed) that BiometricCallbackBase calls; only the
// called members, for code of the library that this app never runs.
package collectionutils;

public class ListBuilders {
    public static Compact compact(java.util.List<?> list) {
        return new Compact(list);
    }

    public static class Compact {
        public final java.util.List<?> list;
        public final int count;

        public Compact(java.util.List<?> list) {
            this.list = list;
            this.count = list.size();
        }

        public Object get(int index) {
            return list.get(index);
        }

        public Object[] toArray(Object[] array) {
            return list.toArray(array);
        }
    }
}
