// Stand-in for a library class that ReportingTask calls under this renamed name: only the members the code calls.
package encoding;

public class PriorityMapping {
    public static Object fromValue(int p0) {
        return null;
    }
}
