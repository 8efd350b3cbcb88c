// Stand-in for a library class that ReportingTask calls under this renamed name: only the members the code calls.
package features;

public class RestrictionManager {
}
