/*
 * Sends the web view's JavaScript console messages, with line number and source, to the debug log;
 * all other behavior stays that of the default chrome client.
 */
package app.wellatro;

import android.webkit.WebChromeClient;

import app.logging.Logger3;

public final class CampaignChromeClient extends WebChromeClient {
    @Override
    public final void onConsoleMessage(String message, int lineNumber, String sourceId) {
        Logger3.logger.debug("[Console] %s: %d, %s", message, Integer.valueOf(lineNumber), sourceId);
    }
}
