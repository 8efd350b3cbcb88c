// Stand-in for the Facebook SDK's constants holder (renamed).
package sdk;

public final class SdkConstants {
    public static final SdkConstants DEFAULT = new SdkConstants();
}
