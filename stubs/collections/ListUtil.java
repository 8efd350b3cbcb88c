// Stand-in for a library class that ReportingTask calls under this renamed name: only the members the code calls.
package collections;

public class ListUtil {
    public static void sortWith(java.util.ArrayList p0, Object p1) {
        
    }
}
