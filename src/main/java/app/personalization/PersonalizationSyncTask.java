/*
 * Performs one personalization sync unless syncing is disabled in preferences. On status 200 it
 * parses the fetched config and saves it; on 204 it clears both the in-memory map and the saved
 * copy. Each post runs it once, because nothing here reposts it, and the sync delay is read only
 * for logging.
 */
package app.personalization;

import app.logging.Logger3;
import app.campaign.SdkUtils;

import http.HttpResponse;


import android.content.Context;

import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

public final class PersonalizationSyncTask implements Runnable {
  public final Context appContext;

  public PersonalizationSyncTask(Context paramContext) {
    this.appContext = paramContext;
  }

  @Override
  public final void run() {
    if (SdkUtils.getBooleanPreference(this.appContext, "AIQP_SETTINGS_DISABLE", false)) return;
    Context context = PersonalizationManager.contextRef.get();
    // A collected context ends the run without stamping the last sync time.
    if (context == null) return;
    long syncDelay = SdkUtils.getSdkPreferences(context).getLong("AIQP_SETTINGS_SYNC_DELAY", 300L);
    Logger3.logger.info("calling server for new data", new Object[0]);

    try {
      HttpResponse response = PersonalizationManager.fetchConfig(context);
      String responseText = response.body;
      // A failed request, or any status other than 200 or 204, keeps the current config but still
      // stamps the sync time below.
      if (!response.failed) {
        int statusCode = response.statusCode;
        if (statusCode == 200) {
          try {
            Logger3.logger.info("responseText: %s", new Object[] { responseText });
            JSONObject jSONObject = new JSONObject(responseText);
            // Parsing comes before saving, so a body that fails to parse is never written to
            // preferences.
            PersonalizationManager.parseConfig(jSONObject);
            SdkUtils.setStringPreference(context, "AIQP_CONFIG", jSONObject.toString());
          } catch (JSONException jSONException) {
            Logger3.logger.error(jSONException, "exception", new Object[0]);
          }
        } else if (statusCode == 204) {
          PersonalizationManager.config.clear();
          SdkUtils.getSdkPreferences(context).edit().remove("AIQP_CONFIG").apply();
        }
      }
      SdkUtils.setLongPreference(System.currentTimeMillis(), context, "AIQP_SETTINGS_LAST_SYNC_TIME");
      Logger3.logger.info("settingHandler: %d", new Object[] { Long.valueOf(syncDelay) });
      return;
    } catch (MalformedURLException malformedURLException) {
      Logger3.logger.error(malformedURLException, "Personalization URL is illegal", new Object[0]);
    }
  }
}
