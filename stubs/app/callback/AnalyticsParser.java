// Skeleton stand-in for the Facebook SDK's exception-analyzer switch (renamed; R8 put it under this
// name), as app.reporting.ReportingTask sets it. The Facebook SDK is not part of this app.
package app.callback;

public class AnalyticsParser {
    public static boolean enabled;
}
