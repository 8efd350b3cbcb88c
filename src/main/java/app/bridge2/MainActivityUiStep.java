/*
 * Both steps end at the activity. Kind 8 hands a link to the page's JavaScript: a partner-forward
 * link is parsed by MainActivity.parsePartnerLink, and any other link is URL-decoded and pushed to
 * the page's router.
 */
package app.bridge2;

import android.location.Location;

import java.net.URLDecoder;
import java.util.HashMap;

import kr.co.wellevel.commerce.core.MainActivity;

import org.json.JSONObject;

/**
 * Main-thread step of MainActivity, by kind: 8 opens the pending push or deep link in the page
 * (partner links through $fetchAppPartnerLinkData, others through the router) and reports the push
 * click; 10 answers the page's location request with the location found.
 */
public final class MainActivityUiStep implements Runnable {
    public final int kind;
    public final MainActivity activity;
    public final Object payload;

    public MainActivityUiStep(int kind, MainActivity activity, Object payload) {
        this.kind = kind;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 8: {
                String link = (String) payload;
                if (activity.webView == null) {
                    // Without a web view the link is dropped and the push click is not reported.
                    return;
                }
                activity.trackPushClick(link);
                try {
                    if (link.contains("/partnerForward")) {
                        HashMap paramObj = MainActivity.parsePartnerLink(link);
                        String linkID = (String) paramObj.get("linkID");
                        // A digits-only linkID is written as a bare number and anything else as a
                        // quoted JS string. For example, "123" gives linkID:123 and "a1" gives
                        // linkID:"a1".
                        String linkIdValue = linkID.matches("\\d+") ? linkID : JSONObject.quote(linkID);
                        activity.webView.loadUrl("javascript:$nuxt.$fetchAppPartnerLinkData({linkID:" + linkIdValue
                                + ", link:" + JSONObject.quote((String) paramObj.get("detailUrl")) + "});");
                    } else {
                        // URLDecoder turns %2F into "/" and "+" into a space before the path is
                        // quoted.
                        activity.webView.loadUrl("javascript:$nuxt.$router.push("
                                + JSONObject.quote(URLDecoder.decode(link, "UTF-8")) + ");");
                    }
                } catch (Exception e) {
                }
                // Any exception, such as a null linkID or a bad escape, leaves the page where it
                // was; the click has already been reported.
                return;
            }
            default: {
                Location location = (Location) payload;
                // Every kind other than 8 lands here, so payload must be a Location. Longitude is
                // passed before latitude.
                activity.sendLocationResult(true, "", location.getLongitude(), location.getLatitude());
            }
        }
    }
}
