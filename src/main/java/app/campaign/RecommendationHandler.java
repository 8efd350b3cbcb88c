/*
 * Wraps an EventParams listener around recommendation requests, with the behaviour picked by which
 * constructor set kind.
 */
package app.campaign;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callback.CallbackDispatcher;
import app.logging.Logger3;
import callback.EventParams;
import errors.InitFailure;

/**
 * Kind 0 tracks a recommendation impression and passes the response on to its delegate;
 * kind 1 forwards the response, or null on failure, to the dispatcher.
 */
public final class RecommendationHandler extends EventParams {
	public final int kind;
	/**
	 * Must be a CallbackDispatcher for kind 1 and an SdkCoordinator for kind 0, since each path
	 * casts it that way.
	 */
	public final Object target;

	public RecommendationHandler(CallbackDispatcher callbackDispatcher) {
		super();
		this.kind = 1;
		this.target = callbackDispatcher;
	}

	@Override
	public void onFailure(InitFailure initFailure, String str, Throwable th) {
		switch (this.kind) {
			case 1:
				((CallbackDispatcher) this.target).sendRecommendations(null);
				break;
			default:
				// Kind 0 failures are left to the base EventParams handling.
				super.onFailure(initFailure, str, th);
				break;
		}
	}

	@Override
	public final void onSuccess(Object obj) {
		switch (this.kind) {
			case 0:
				JSONObject response = (JSONObject) obj;
				if (response != null) {
					SdkCoordinator sdkManager = (SdkCoordinator) this.target;
					try {
						JSONObject params = new JSONObject();
						params.put("scenario_id", response.optString("scenarioId")).put("model_id", response.optString("modelId")).put("recommendation_id", response.optString("recId"));
						JSONArray items = response.optJSONArray("items");
						String expType = response.optString("expType");
						// An impression needs an items array that is non-empty or an expType of
						// "no_rec"; an empty array with any other expType, or no array at all,
						// tracks nothing.
						if (items != null && (items.length() >= 1 || "no_rec".equals(expType))) {
							sdkManager.trackEvent("recommendation_impression", params, null, null, false);
						}
					} catch (JSONException e) {
						Logger3.logger.warn(e, "Error getting recommendation parameters", new Object[0]);
					}
				}
				// The response goes on to the base handler even when it is null or building the
				// parameters failed.
				super.onSuccess(response);
				return;
			default:
				((CallbackDispatcher) this.target).sendRecommendations((JSONObject) obj);
				return;
		}
	}

	/**
	 * Kind 0 takes the coordinator used for tracking plus the delegate listener.
	 */
	public RecommendationHandler(SdkCoordinator manager, EventParams delegate) {
		super();
		this.kind = 0;
		this.target = manager;
		this.listener = delegate;

	}
}
