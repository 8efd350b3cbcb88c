/*
 * Stores values in one SharedPreferences file, chosen by the constructor, as JSON records that
 * each carry the value, its expiry time and its runtime type name. putValue writes a record.
 * getCachedJson reads it back and treats an expired, null-valued or malformed record as absent.
 * getCachedValue adds a check that the stored type name is "String". The variant-2 constructor
 * also clears that file when it first creates a marker file while the preferences already hold
 * data.
 */
package app.prefs;

import androidx.core.content.ContextCompat;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public class CacheStore {

    public final SharedPreferences prefs;

    /**
     * Variant 2 opens one preferences file. Every other variant opens a different file and rejects
     * a null context through checkNotNullParameter.
     */
    public CacheStore(Context context, int variant) {
        switch (variant) {
            case 2:
                {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.android.gms.appid",
                            0);
                    prefs = sharedPreferences;
                    // Android backup does not restore files in the no-backup directory. So a
                    // missing marker next to non-empty preferences is treated as a restore.
                    // createNewFile returns true only for the call that creates the marker, so the
                    // clearing runs at most once per install.
                    File file = ContextCompat.getNoBackupFilesDir(context);
                    File marker = new File(file, "com.google.android.gms.appid-no-backup");
                    if (!marker.exists()) {
                        try {
                            if (marker.createNewFile()) {
                                boolean empty;
                                synchronized (this) {
                                    empty = sharedPreferences.getAll().isEmpty();
                                }
                                if (!empty) {
                                    Log.i("FirebaseMessaging", "App restored, clearing state");
                                    synchronized (this) {
                                        // commit writes synchronously, so the cleared state is on
                                        // disk before the constructor returns.
                                        sharedPreferences.edit().clear().commit();
                                    }
                                }
                            }
                        } catch (IOException e) {
                            // Level 3 is Log.DEBUG, so the failure is logged only when debug
                            // logging is enabled for the tag.
                            if (Log.isLoggable("FirebaseMessaging", 3)) {
                                Log.d("FirebaseMessaging", "Error creating file in no backup dir: " + e.getMessage());
                            }
                        }
                    }
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                prefs = context.getSharedPreferences("com.quantumgraph.sdk.data_trackers", 0);
                return;
        }
    }

    public CacheStore(Application application) {
        SharedPreferences sharedPreferences = application.getSharedPreferences("minevel_cache_storage", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "application.getSharedPre\u2026CE, Context.MODE_PRIVATE)");
        prefs = sharedPreferences;
    }

    /**
     * Throws ClassCastException when obj's runtime simple class name differs from str. For
     * example, a String checked against "Integer" fails, while the same String checked against
     * "String" passes.
     */
    public static void checkType(Object obj, String str) {
        String simpleName = obj.getClass().getSimpleName();
        if (!simpleName.equals(str)) {
            throw new ClassCastException("Value " + obj + " of type " + str + " cannot be converted to " + simpleName);
        }
    }

    public void putValue(String str, int seconds, Object obj) {
        try {
            JSONObject jSONObject = new JSONObject();
            // seconds is widened to long before the multiplication so that large values do not
            // overflow int. For example, 60 seconds at time T gives expireAt T + 60000.
            jSONObject.put("expireAt", (((long) seconds) * 1000) + System.currentTimeMillis());
            jSONObject.put("value", obj);
            // obj must be non-null: getClass throws otherwise, and the catch below rethrows that
            // exception.
            jSONObject.put("type", obj.getClass().getSimpleName());
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString(str, jSONObject.toString());
            // apply saves asynchronously, but the in-memory preferences see the new string at
            // once.
            edit.apply();
        } catch (Throwable thrown) {
            // Rethrows the original exception unchanged, including checked ones such as
            // JSONException, instead of wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    public JSONObject getCachedJson(String str) {
        try {
            String string = prefs.getString(str, null);
            if (string != null) {
                JSONObject jSONObject = new JSONObject(string);
                // A record counts only while its value is present and expireAt is not in the past.
                // A record without expireAt makes getLong throw JSONException, which is reported
                // as null below.
                if (!jSONObject.isNull("value") && jSONObject.getLong("expireAt") >= System.currentTimeMillis()) {
                    return jSONObject;
                }
                return null;
            }
            return null;
        } catch (ClassCastException | JSONException ignored) {
            return null;
        }
    }

    public String getCachedValue(String str) {
        JSONObject cachedJson = getCachedJson(str);
        if (cachedJson == null) {
            return null;
        }
        try {
            // getString coerces non-string values to text. An Integer stored as 5 comes back as
            // "5" with type "Integer", so checkType rejects it and only values stored as String
            // are returned.
            String string = cachedJson.getString("value");
            String string2 = cachedJson.getString("type");
            Intrinsics.checkNotNullExpressionValue(string, "value");
            Intrinsics.checkNotNullExpressionValue(string2, "type");
            checkType(string, string2);
            return string;
        } catch (JSONException e) {
            // A record without a type field ends up here, and the JSONException becomes a
            // ClassCastException.
            throw new ClassCastException(e.getMessage());
        }
    }

    // Rethrows any throwable, including checked ones, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
