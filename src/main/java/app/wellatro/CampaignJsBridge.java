/*
 * Exposes methods to the creative's JavaScript under the name CampaignLayout registers. Calls
 * arrive on the web view's bridge thread, not the main thread. So calls that change views post
 * CampaignAction or ViewIndexTask runnables to the layout. getImageUrl answers directly with a
 * file URI from the cache, downloading on a miss. The setup callbacks report success, or a mapped
 * error, to the campaign listener.
 */
package app.wellatro;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;

import actions.ViewIndexTask;

import app.cymenia.ScriptRunner;
import app.buffer.ActionHelper;
import app.campaign.CampaignError;
import app.campaign.CampaignListener;
import app.inapp.InAppContent;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import app.logging.Logger3;

import app.cache.FileCache;

import java.io.File;
import java.util.LinkedHashMap;


public final class CampaignJsBridge {
    public final CampaignLayout view;

    public CampaignJsBridge(CampaignLayout campaignLayout) {
        this.view = campaignLayout;
    }

    @JavascriptInterface
    public final String getImageUrl(String url) {
        View layout = this.view;
        // A null url returns null without touching the cache.
        if (url == null) {
            return null;
        }
        try {
            FileCache fileStore = FileCache.INSTANCE;
            Context context = layout.getContext();
            File file = fileStore.getCachedFile(context, url);
            // A cache entry counts only if its file still exists on disk. Otherwise the download
            // runs on this bridge thread, and the page waits for the result.
            if (file != null && true == file.exists()) {
                Logger3.logger.debug("getImageUrl (cached): %s -> %s", url, file);
                return Uri.fromFile(file).toString();
            }
            Context context2 = layout.getContext();
            File downloaded = fileStore.downloadFile(context2, url);
            if (downloaded != null) {
                Logger3.logger.debug("getImageUrl (downloaded): %s -> %s", url, downloaded);
                return Uri.fromFile(downloaded).toString();
            }
            Logger3.logger.debug("getImageUrl (invalid): %s", url);
        } catch (Throwable th) {
            Logger3.logger.error(th, "getImageUrl failed: %s", url);
        }
        return null;
    }

    @JavascriptInterface
    public final void onActionButtonClicked(int index) {
        View layout = this.view;
        // Posted to the view's queue because views must not be touched from the bridge thread.
        layout.post(new ViewIndexTask(layout, index, 1));
    }

    @JavascriptInterface
    public final void onClose() {
        CampaignLayout campaignLayout = this.view;
        // Code 4 selects the close branch of CampaignAction, which collapses only while expanded.
        campaignLayout.post(new CampaignAction(campaignLayout, 4));
    }

    @JavascriptInterface
    public final void onPageLoaded() {
        CampaignLayout campaignLayout = this.view;
        // Code 3 shows the badge and opens the web view for campaigns marked to start expanded.
        campaignLayout.post(new CampaignAction(campaignLayout, 3));
    }

    @JavascriptInterface
    public final void onSetupCreativeCompleted() {
        Logger3 logger = Logger3.logger;
        Object[] objArr = new Object[1];
        CampaignLayout campaignLayout = this.view;
        objArr[0] = Long.valueOf(campaignLayout.campaign.notificationId);
        logger.debug("setup creative completed: %d", objArr);
        campaignLayout.actionListener.onShow();
    }

    @JavascriptInterface
    public final void onSetupCreativeFailed(String errorName, String errorMessage) {
        Logger3 logger = Logger3.logger;
        Object[] objArr = new Object[3];
        CampaignLayout campaignLayout = this.view;
        CampaignListener listener = campaignLayout.actionListener;
        InAppContent inAppContent = campaignLayout.campaign;
        objArr[0] = Long.valueOf(inAppContent.notificationId);
        objArr[1] = errorName;
        objArr[2] = errorMessage;
        logger.debug("setup creative failed: %d, %s, %s", objArr);
        CampaignError campaignError = null;
        // Matches each error's key against the message, not the name, and the first match wins; a
        // null message matches none.
        for (CampaignError candidate : CampaignError.values()) {
            if (candidate.key.equals(errorMessage)) {
                campaignError = candidate;
                break;
            }
        }
        // An unknown message is reported as a generic setup exception whose msg entry is "name:
        // message", for example "TypeError: x is undefined".
        if (campaignError == null) {
            LinkedHashMap map = MapsKt.linkedMapOf(new Pair("msg", ScriptRunner.concat(errorName, ": ", errorMessage)));
            listener.onError(CampaignError.SETUP_CAMPAIGN_EXCEPTION, map);
            return;
        }
        ActionHelper.report(listener, campaignError, 2);
    }
}
