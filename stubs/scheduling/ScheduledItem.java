// Stand-in for a library class that OrderComparator calls under this renamed name: only the members the code calls.
package scheduling;

public class ScheduledItem {
    public Long deadline;
}
