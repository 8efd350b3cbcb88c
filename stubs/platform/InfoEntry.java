// Skeleton stand-in for Firebase's LibraryVersion component (renamed; a host service's internal that the
// app's jobs never run) as app.reporting.ReportingTask asks the component container for it.
package platform;

public class InfoEntry {
}
