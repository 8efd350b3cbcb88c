/*
 * Hooks AppHost.prepare into the app's Application at attachBaseContext, the earliest point at
 * which it has a usable Context.
 */
package kr.co.wellevel.commerce.core.host;

import kr.co.wellevel.commerce.core.WELLEVELCommerceApplication;

/**
 * The app's Application as the host (Robolectric) starts it here: before the app's own onCreate, the host's part
 * is set up: the device's key store and the local stand-ins of the SDK's servers, which the app finds through the
 * manifest meta-data it reads.
 */
public class HostedApplication extends WELLEVELCommerceApplication {
    @Override
    protected void attachBaseContext(android.content.Context base) {
        super.attachBaseContext(base);
        // Called after super, so the Context passed as this is already attached.
        AppHost.prepare(this);
    }
}
