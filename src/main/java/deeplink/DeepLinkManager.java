/*
 * Keeps deep-link attribution records in shared preferences and derives one merged attribution
 * object from them. addDeepLinkRecord turns a link's query parameters into a record, puts it
 * before the stored records and saves. loadRecords reads the stored set, drops records older than
 * the configured window and hands the rest to saveRecords. saveRecords merges the newest value of
 * each attribution key, keeps only the records that contribute, sets attributionData and
 * expiryTime, and rewrites storage when records were dropped or a save is forced.
 * getAttributionData serves the cached result until expiryTime and reloads after it.
 */
package deeplink;

import app.logging.Logger3;

import app.campaign.SdkUtils;
import app.campaign.UtmParams;

import app.reporting2.ReportHelper;

import analytics.config.DataCollector;


import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import android.text.TextUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;


public final class DeepLinkManager
{
  /**
   * Cached merged result, with expiryTime as the epoch-millisecond point after which
   * getAttributionData reloads it; both are reset when the window is zero or nothing is stored.
   */
  public JSONObject attributionData;
  public long expiryTime;
  public long lastUpdated;
  
  public final ArrayList saveRecords(Context context, ArrayList records, boolean forceSave)
    throws JSONException
  {
    ArrayList<DeepLinkRecord> kept = new ArrayList<>();
    JSONObject merged = new JSONObject();
    // Sorting newest first means the first record that supplies a key wins the merge.
    Iterator iterator = CollectionsKt.sortedWith(records, (a, b) -> Long.compare(((DeepLinkRecord) b).timestamp, ((DeepLinkRecord) a).timestamp)).iterator();
    while (iterator.hasNext())
    {
      DeepLinkRecord record = (DeepLinkRecord)iterator.next();
      long timestamp = record.timestamp;
      LinkedHashMap parameters = record.parameters;
      JSONObject recordJson = null;
      if (!parameters.isEmpty())
      {
        recordJson = new JSONObject();
        recordJson.put("timestamp", timestamp);
        recordJson.put("url", record.url);
        recordJson.put("attribution_window", record.attributionWindow);
        String[] keys = UtmParams.attributionKeys;
        // Only the first five attributionKeys with non-empty values are copied; an asi value also
        // records its timestamp as asi_timestamp.
        for (int i = 0; i < 5; i++)
        {
          String key = keys[i];
          String value = (String)parameters.get(key);
          if ((value != null) && (value.length() != 0))
          {
            recordJson.put(key, value);
            if ("asi".equals(key)) {
              recordJson.put("asi_timestamp", timestamp);
            }
          }
        }
      }
      // Example: a newer record has key A, and an older one has A and B. Both are kept, with A
      // taken from the newer record and B from the older. If the older record had only A, it would
      // contribute nothing and be dropped.
      if (recordJson != null)
      {
        String[] keys = UtmParams.attributionKeys;
        boolean added = false;
        for (int i = 0; i < 5; i++)
        {
          String key = keys[i];
          if ((recordJson.has(key)) && (!merged.has(key)))
          {
            merged.put(key, recordJson.opt(key));
            added = true;
          }
        }
        if (added) {
          kept.add(record);
        }
      }
    }
    attributionData = merged;
    long expiry;
    if (kept.isEmpty())
    {
      expiry = 0L;
    }
    else
    {
      // kept stays newest first, so the window in seconds counts from the newest contributing
      // record. A timestamp of 1,000,000 ms with a 3600 s window gives an expiry of 4,600,000.
      long firstTimestamp = ((DeepLinkRecord)CollectionsKt.first(kept)).timestamp;
      String config = SdkUtils.getSdkPreferences(context).getString("data_collector", null);
      expiry = firstTimestamp + (config != null ? DataCollector.parse(config) : new DataCollector()).deepLinkAttributionWindow * 1000L;
    }
    expiryTime = expiry;
    // Storage is left alone when nothing was dropped and the caller did not force a save.
    if ((!forceSave) && (kept.size() == records.size())) {
      return kept;
    }
    Logger3.logger.debug("attribution records updated: %s", attributionData);
    SharedPreferences.Editor editor = context.getSharedPreferences("deep_link", 0).edit();
    ArrayList serialized = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(kept, 10));
    for (DeepLinkRecord record : kept)
    {
      JSONObject recordJson = new JSONObject();
      recordJson.put("timestamp", record.timestamp);
      recordJson.put("url", record.url);
      recordJson.put("attribution_window", record.attributionWindow);
      // Persisted records hold every parameter, not just the attribution keys, so the key filter
      // runs again on the next load.
      for (Map.Entry entry : (Set<Map.Entry>)record.parameters.entrySet()) {
        recordJson.put((String)entry.getKey(), (String)entry.getValue());
      }
      serialized.add(recordJson.toString());
    }
    // The records are stored as a string set, so identical serialized records collapse into one,
    // and the sort on the next save restores the order.
    editor.putStringSet("deep_link_records", CollectionsKt.toSet(serialized)).apply();
    return kept;
  }
  
  public final JSONObject getAttributionData(Context context)
    throws JSONException
  {
    synchronized (this)
    {
      String config = SdkUtils.getSdkPreferences(context).getString("data_collector", null);
      // A zero window turns attribution off, and null is returned.
      if ((config != null ? DataCollector.parse(config) : new DataCollector()).deepLinkAttributionWindow != 0L)
      {
        if ((attributionData != null) && (expiryTime > System.currentTimeMillis())) {
          return attributionData;
        }
        // loadRecords sets attributionData and expiryTime again as a side effect.
        loadRecords(context);
        return attributionData;
      }
    }
    return null;
  }
  
  public final void addDeepLinkRecord(Context context, Uri uri, long timestamp)
  {
    String url = uri.toString();
    LinkedHashMap parameters = new LinkedHashMap<>();
    String[] keys = UtmParams.extendedKeys;
    for (int i = 0; i < 10; i++)
    {
      String key = keys[i];
      Collection values = uri.getQueryParameters(key);
      if ((values != null) && (!values.isEmpty()))
      {
        Intrinsics.checkNotNullExpressionValue(key, "key");
        // Repeated parameters are joined with commas, so ?k=a&k=b is stored as "a,b"; keys missing
        // from the URI are left out.
        parameters.put(key, TextUtils.join(",", values));
      }
    }
    String config = SdkUtils.getSdkPreferences(context).getString("data_collector", null);
    long attributionWindow = (config != null ? DataCollector.parse(config) : new DataCollector()).deepLinkAttributionWindow;
    Intrinsics.checkNotNullExpressionValue(url, "toString()");
    DeepLinkRecord record = new DeepLinkRecord(timestamp, parameters, url, attributionWindow);
    Logger3.logger.debug("start add deep link record: %s", uri);
    try
    {
      ArrayList records = new ArrayList<>(loadRecords(context));
      // The new record goes first, and the forced save rewrites storage with whatever saveRecords
      // keeps.
      records.add(0, record);
      saveRecords(context, records, true);
    }
    catch (Throwable error)
    {
      Logger3.logger.error(error, "update deep link records: %s", uri);
    }
    Logger3.logger.debug("finish add deep link record: %s", uri);
  }
  
  public final List loadRecords(Context context)
    throws JSONException
  {
    List empty;
    synchronized (this)
    {
      String config = SdkUtils.getSdkPreferences(context).getString("data_collector", null);
      long attributionWindow = (config != null ? DataCollector.parse(config) : new DataCollector()).deepLinkAttributionWindow;
      if (attributionWindow != 0L)
      {
        boolean forceSave = false;
        Iterable stored = context.getSharedPreferences("deep_link", 0).getStringSet("deep_link_records", null);
        ArrayList records;
        if (stored != null)
        {
          records = new ArrayList<>();
          for (String entry : (Iterable<String>)stored)
          {
            // Entries for which parseDeepLinkRecord returns null are skipped.
            DeepLinkRecord record = ReportHelper.parseDeepLinkRecord(entry);
            if (record != null) {
              records.add(record);
            }
          }
        }
        else
        {
          records = null;
        }
        if ((records != null) && (!records.isEmpty()))
        {
          int size = records.size();
          // Example: at 10,000,000 ms with a 3600 s window the cutoff is 6,400,000, so a record at
          // 6,000,000 is dropped. A cutoff of zero or below drops every record.
          long cutoff = System.currentTimeMillis() - attributionWindow * 1000L;
          ArrayList recent = new ArrayList<>();
          Iterator iterator = records.iterator();
          while (iterator.hasNext())
          {
            Object next = iterator.next();
            DeepLinkRecord record = (DeepLinkRecord)next;
            if ((cutoff > 0L) && (record.timestamp >= cutoff)) {
              recent.add(next);
            }
          }
          // Dropping any record forces saveRecords to rewrite storage.
          return saveRecords(context, recent, size != recent.size() ? true : forceSave);
        }
        // With nothing stored, the cache is cleared and preferences are not touched.
        attributionData = null;
        expiryTime = 0L;
        return java.util.Collections.emptyList();
      }
      attributionData = null;
      expiryTime = 0L;
      empty = java.util.Collections.emptyList();
    }
    return empty;
  }
}
