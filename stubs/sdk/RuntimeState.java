// Stand-in for the Facebook SDK's instrument switch (renamed): the Facebook SDK is not in this
// app, so its crash-shield reports are off.
package sdk;

public final class RuntimeState {
    private RuntimeState() {
    }

    /**
     * Always false here, whereas the SDK's switch can be turned on.
     */
    public static boolean isEnabled() {
        return false;
    }
}
