/*
 * Two static flags that BaseActivity2.refreshState writes and any screen may read; both stay false
 * until the first refresh.
 */
package com.wellevel.lgnara.uplus;

/**
 * Flags of the running program, refreshed by the screens at each lifecycle step.
 */
public final class AppState {
    /** Runtime permissions must be checked (Android 6 and later). */
    public static boolean needsPermissionCheck;
    /** A login has already succeeded on this device (a proof value is stored). */
    public static boolean relogin;

    /**
     * Private, so the holder is never instantiated.
     */
    private AppState() {
    }
}
