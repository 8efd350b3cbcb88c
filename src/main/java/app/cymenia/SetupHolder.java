/*
 * Holds the SDK's configuration and everything queued before it was configured. setup hands this
 * holder to a ConfigureTask together with the key and hosts. shutdown closes the campaign
 * manager's socket when that socket is an EventTracker, then nulls the manager and the three
 * settings. The collections are final and are filled by other code; shutdown leaves them as they
 * are.
 */
package app.cymenia;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.campaign.InAppCampaignManager;

/**
 * The CymeNia configuration, and what was handed to CymeNia before it was configured: web views
 * to track, views to record, and actions to replay once the session manager exists.
 */
public final class SetupHolder {
    public String apiKey;
    public String host;
    public String apiHost;
    public InAppCampaignManager campaignManager;
    public final ArrayList<WebView> webViews = new ArrayList<>();
    /**
     * Keyed maps keep insertion order, so views come back in the order they were recorded; a key
     * recorded twice keeps its first position.
     */
    public final LinkedHashMap<Object, ViewEntry> activityViews = new LinkedHashMap<>();
    public final LinkedHashMap<Object, ViewEntry> supportFragmentViews = new LinkedHashMap<>();
    public final LinkedHashMap<Object, ViewEntry> fragmentViews = new LinkedHashMap<>();
    public final ArrayList<Runnable> actions = new ArrayList<>();

    /** Configures CymeNia with these settings (SdkCore's configureCymeNia). */
    public void setup(android.app.Application application, String apiKey, String socketHost, String apiHost) {
        new app.setup.ConfigureTask(socketHost, apiHost, this, apiKey, application).run();
    }

    /** Stops CymeNia: the socket is closed and the settings cleared, so setup may run again. */
    public void shutdown() {
        InAppCampaignManager manager = campaignManager;
        // The socket is disconnected only when it is an EventTracker; any other socket type is not
        // touched here.
        if (manager != null && manager.socket instanceof EventTracker) {
            ((EventTracker) manager.socket).disconnect();
        }
        campaignManager = null;
        apiKey = null;
        host = null;
        apiHost = null;
    }

    /** A view recorded before configuration, with the attributes it was recorded with. */
    public static final class ViewEntry {
        public Object attributes;
    }
}
