package ads.bridge;

import api.EventSink;
import core.AdsSdk;
import sdk.SdkInstance;

import java.util.ArrayList;

/**
 * Every request only warns that the SDK is not initialized. The callback is never invoked, so
 * callers get no response at all.
 */
public final class EmptyAdListener implements EventSink {
    @Override
    public void requestBanners(int placementId, int maxAds, MainThreadRunnable callback) {
        SdkInstance sdkInstance = AdsSdk.sharedLock;
        SdkInstance.warnNotInitialized();
    }

    @Override
    public void searchProducts(String keyword, int placementId, int maxAds, ArrayList products, MainThreadRunnable callback) {
        SdkInstance sdkInstance = AdsSdk.sharedLock;
        SdkInstance.warnNotInitialized();
    }

    @Override
    public void requestProducts(String category, int placementId, int maxAds, ArrayList products, MainThreadRunnable callback) {
        SdkInstance sdkInstance = AdsSdk.sharedLock;
        SdkInstance.warnNotInitialized();
    }
}
