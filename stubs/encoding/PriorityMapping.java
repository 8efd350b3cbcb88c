// Stand-in for datatransport's PriorityMapping (renamed): the stored int of a Priority is its
// ordinal.
package encoding;

import app.priority.Priority;

public class PriorityMapping {
    public static Priority fromValue(int value) {
        Priority[] values = Priority.values();
        if (value < 0 || value >= values.length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return values[value];
    }
}
