// Skeleton stand-in for an Adobe Mobile SDK class (renamed) that MultiRoleAdapter calls: only the called members, with trivial
// bodies, for library code that the app's jobs never run.
package com.adobe.marketing.mobile;

public class LoggingMode {
    public static final LoggingMode WARNING = new LoggingMode();
}
