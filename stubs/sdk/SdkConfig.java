// Stand-in for the Facebook SDK's auto-logging switch (renamed): the Facebook SDK is not in this
// app, so it is off (as sdk.RuntimeState).
package sdk;

public class SdkConfig {
    public static boolean isEnabled() {
        return RuntimeState.isEnabled();
    }
}
