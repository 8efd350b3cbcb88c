/*
 * Parses a response body string as JSON, caches it through the CacheStore wrapped by the holder
 * adapter, and passes the parsed object to a CampaignReceiver. The holder, error handler and
 * receiver are stored as Object and cast when invoke runs, so the caller must supply exactly those
 * types.
 */
package app.response;

import org.json.JSONObject;

import app.bridge.MultiRoleAdapter;
import app.campaign.CampaignReceiver;
import app.campaign.FetchResultHandler;
import app.prefs.CacheStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Success listener of the user-server request (kind 1): caches the JSON body as "user_server" in
 * the holder's CacheStore for a day, then hands it to the campaign receiver.
 */
public final class ResponseListener implements Function1 {
    public final Object holder;
    public final Object errorHandler;
    public final Object receiver;
    public final int kind;
    public final boolean flag;

    public ResponseListener(Object holder, Object errorHandler, Object receiver, int kind, boolean flag) {
        this.holder = holder;
        this.errorHandler = errorHandler;
        this.receiver = receiver;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public Object invoke(Object body) {
        JSONObject json;
        try {
            // Parsing and caching share one try: if either throws, the FetchResultHandler gets the
            // error and the receiver is not called.
            json = new JSONObject((String) body);
            ((CacheStore) ((MultiRoleAdapter) holder).target).putValue("user_server", 86400, json);
        } catch (Throwable th) {
            ((FetchResultHandler) errorHandler).handle(th);
            return Unit.INSTANCE;
        }
        ((CampaignReceiver) receiver).handle(json);
        return Unit.INSTANCE;
    }
}
