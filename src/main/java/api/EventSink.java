/*
 * Three ad requests, each taking a placement id and a limit on the number of ads, and each
 * answering through the given EventParams. Product searches are keyed by a keyword and product
 * requests by a category.
 */
package api;

import callback.EventParams;

import java.util.ArrayList;

/** The sponsored-ads (RMN) SDK: banner and product ad requests answered through the callback. */
public interface EventSink {
    void requestBanners(int placementId, int maxAds, EventParams callback);

    void searchProducts(String keyword, int placementId, int maxAds, ArrayList products, EventParams callback);

    void requestProducts(String category, int placementId, int maxAds, ArrayList products, EventParams callback);
}
