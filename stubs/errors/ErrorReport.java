// Stand-in for the Facebook SDK's error report data (renamed), as app.reporting.ReportingTask fills
// it: its time is the ScheduledItem deadline, which OrderComparator (kind 3) sorts by.
package errors;

import scheduling.ScheduledItem;

public class ErrorReport extends ScheduledItem {
    public String filename;
    public String message;
}
