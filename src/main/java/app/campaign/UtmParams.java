/*
 * Constant lists of campaign parameter names, plus a list of ad format labels.
 */
package app.campaign;

import java.util.Arrays;
import java.util.HashSet;

public abstract class UtmParams {
    public static final String[] standardKeys = {"utm_source", "utm_medium", "utm_campaign", "utm_term", "utm_content"};
    public static final String[] extendedKeys = {"utm_source", "utm_campaign", "asi", "utm_id", "utm_medium", "utm_term", "utm_content", "utm_source_platform", "utm_creative_format", "utm_marketing_tactic"};
    public static final String[] attributionKeys = {"utm_source", "utm_campaign", "asi", "asi_timestamp", "attribution_window"};
    /**
     * Holds only the three non-UTM attribution keys, for fast membership tests; the set is a raw
     * type, so its elements are unchecked.
     */
    public static final HashSet attributionKeySet = new HashSet(Arrays.asList("asi", "asi_timestamp", "attribution_window"));
    /**
     * The same five keys as standardKeys, in a different order.
     */
    public static final String[] coreKeys = {"utm_source", "utm_campaign", "utm_medium", "utm_content", "utm_term"};
    public static final String[] adFormats = {"dynamic", "gif", "internalGif"};
}
