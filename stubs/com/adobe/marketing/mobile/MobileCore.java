// Stand-in for a library class that MultiRoleAdapter calls under this renamed name: only the members the code calls.
package com.adobe.marketing.mobile;

public class MobileCore {
    public static void log(com.adobe.marketing.mobile.LoggingMode p0, String p1, String p2) {
        
    }
}
