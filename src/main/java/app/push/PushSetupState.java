/*
 * Carries one flag, fixed at construction, telling whether the SDK's own FCM sender key is used.
 */
package app.push;

/** Push settings read at configure: whether the SDK's own FCM sender key is used. */
public final class PushSetupState {
    public final boolean useMinevelFcmKey;

    public PushSetupState(boolean useMinevelFcmKey) {
        this.useMinevelFcmKey = useMinevelFcmKey;
    }
}
