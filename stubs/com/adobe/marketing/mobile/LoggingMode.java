// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package com.adobe.marketing.mobile;

public class LoggingMode {
    public static final LoggingMode WARNING = new LoggingMode();
}
