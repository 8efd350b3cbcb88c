/*
 * Forwards a scenario recommendation request to the SdkCoordinator of the application held by
 * SdkCore. Without an application it warns and fails the callback with ApplicationNotExist, and
 * onStart and onFinish are not called on that path.
 */
package app.setup2;

import android.app.Application;

import org.json.JSONException;
import org.json.JSONObject;

import app.campaign.SdkCoordinator;
import callback.EventParams;
import errors.InitFailure;

/** Scenario recommendations for the in-app page's MinevelSdk.getRecommendationByScenario. */
public final class Recommender {
    public void fetchByScenario(String scenarioId, JSONObject options, EventParams callback) throws JSONException {
        Application application = SdkCore.instance.application;
        if (application == null) {
            SdkCore.warnNotInitialized();
            callback.onFailure(InitFailure.ApplicationNotExist, null, null);
            return;
        }
        // optString with a null fallback passes null, not an empty string, when options has no
        // productId; the whole options object is passed along as well.
        SdkCoordinator.getInstance(application).getRecommendation(scenarioId, options.optString("productId", null), options, callback);
    }
}
