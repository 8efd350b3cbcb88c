/*
 * Once the bundled page has loaded, injects the campaign's creative by running setUpCreative in
 * the web view. The script receives the escaped creative JSON, the close-button flag and the
 * platform name. A script error is passed to the bridge's onSetupCreativeFailed, and nothing runs
 * when the campaign has no creative.
 */
package app.wellatro;

import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.buffer.ActionHelper;
import app.inapp.FBCreative;

import app.util.MainThread;

import kotlin.text.StringsKt;

public final class CampaignWebViewClient extends WebViewClient {
    public final CampaignLayout layout;
    public final boolean allowClose;

    public CampaignWebViewClient(CampaignLayout campaignLayout, boolean allowClose) {
        this.layout = campaignLayout;
        this.allowClose = allowClose;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        FBCreative fbCreative = this.layout.campaign.fbCreative;
        if (fbCreative != null) {
            Handler handler = MainThread.handler;
            // The JSON is escaped with escapeJs before it is placed inside a double-quoted literal
            // in the script.
            String escapedCreative = ActionHelper.escapeJs(fbCreative.toJson().toString());
            if (webView != null) {
                // trimIndent removes the shared leading spaces of the script, and allowClose is
                // inserted as a bare true or false.
                webView.loadUrl(StringsKt.trimIndent("javascript:\n                        try {\n                            setUpCreative(\"" + escapedCreative + "\", " + this.allowClose + ", \"android\");\n                        } catch (e) {\n                            Android.onSetupCreativeFailed(e.name, e.message);\n                        }\n                    "));
            }
        }
    }
}
