/*
 * Kind 0 logs the thrown fetch error and returns null; any other kind parses the string input as a
 * JSONObject.
 */
package app.campaign;

import org.json.JSONException;
import org.json.JSONObject;

import app.function.Callback;
import app.logging.Logger3;

public final class FetchResultHandler implements Callback {
	public final int kind;

	public FetchResultHandler(int kind) {
		this.kind = kind;
	}

	@Override
	public Object handle(Object obj) {
		switch (this.kind) {
			case 0:
				Logger3.logger.info("User server fetching error %s, using cache data", (Throwable) obj);
				return null;
			default:
				try {
					// Malformed JSON yields null instead of throwing.
					return new JSONObject((String) obj);
				} catch (JSONException e) {
					return null;
				}
		}
	}
}
