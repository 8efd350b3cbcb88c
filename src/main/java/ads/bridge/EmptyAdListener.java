/*
 * Answers each ad request only by calling SdkCore.warnNotInitialized. The passed callback is never
 * invoked, so callers get neither onStart nor any result or failure.
 */
package ads.bridge;

import api.EventSink;
import app.setup2.SdkCore;
import callback.EventParams;

import java.util.ArrayList;

public final class EmptyAdListener implements EventSink {
    @Override
    public void requestBanners(int placementId, int maxAds, EventParams callback) {
        SdkCore.warnNotInitialized();
    }

    @Override
    public void searchProducts(String keyword, int placementId, int maxAds, ArrayList products, EventParams callback) {
        SdkCore.warnNotInitialized();
    }

    @Override
    public void requestProducts(String category, int placementId, int maxAds, ArrayList products, EventParams callback) {
        SdkCore.warnNotInitialized();
    }
}
