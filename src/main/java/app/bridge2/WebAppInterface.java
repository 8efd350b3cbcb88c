/*
 * Bridge between a web page in a `WebView` and the native app. Each `@JavascriptInterface` method
 * receives a JSON string from the page, reads its `options` and `callback` objects, and either
 * answers at once or hands the work to the main activity. These methods are not called on the UI
 * thread, so UI work and replies are posted with `runOnUiThread` through small task objects, and
 * each task's integer code picks its branch. Callback methods echo the caller's `param` back with
 * their result. Several methods instead store a callback name and `param` in the activity's secure
 * preference store for a later native step. Parse and runtime errors are mostly swallowed, so
 * malformed input gets no reply.
 */
package app.bridge2;

import app.campaign.DisplayCampaignTask;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.biometric.BiometricManager;

import com.wellevel.mylgid.activity.ActivityMyLgId;

import V6.KeyStoreBuilder;

import app.callback.CallbackTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.UUID;

import kr.co.wellevel.commerce.core.BaseActivity;
import kr.co.wellevel.commerce.core.MainActivity;
import kr.co.wellevel.commerce.core.R;

import org.json.JSONObject;

public final class WebAppInterface {
    /**
     * Host activity that supplies the context, system services, the secure preference store and
     * the UI thread for every bridge call.
     */
    public final MainActivity activity;

    public WebAppInterface(MainActivity activity) { this.activity = activity; }

    /**
     * Turns a callback's `param` into text for storage or forwarding. A nested object becomes its
     * JSON text and a string passes through unchanged. Anything else, absent or present, gives
     * null. So a nested object `{"id":3}` yields the text `{"id":3}`, while a number or an array
     * yields null.
     */
    public static String getParam(JSONObject json) {
        Object obj = json.opt("param");
        if (obj == null) return null;
        if (obj instanceof JSONObject) return obj.toString();
        if (obj instanceof String) return (String) obj;
        return null;
    }

    @JavascriptInterface
    public void canCertBiometrics(String str) {
        try {
            // Expected input is `{"callback":{"name":…,"param":…}}`. A missing callback or name
            // throws, and the empty catch below drops the request without any reply.
            JSONObject jSONObjectOptJSONObject = new JSONObject(str).getJSONObject("callback");
            String string = jSONObjectOptJSONObject.getString("name");
            Object objOpt = jSONObjectOptJSONObject.opt("param");
            // The reply starts with the caller's `param` copied unchanged in type, so the page can
            // match the answer to its request.
            JSONObject jSONObject = new JSONObject();
            if (objOpt != null) {
                jSONObject.put("param", objOpt);
            }
            int i2 = Build.VERSION.SDK_INT;
            MainActivity mainActivity = this.activity;
            // From API 28 the reply carries `available` and `registered` flags plus an optional
            // `reason`. Older devices get `success` false and a reason instead, so the page has to
            // handle both shapes.
            if (i2 >= Build.VERSION_CODES.P) {
                // Status of strong biometrics or device credential
                int status = new androidx.biometric.e(new F.d(mainActivity, 4)).f(32783);
                if (status == BiometricManager.BIOMETRIC_STATUS_UNKNOWN) {
                    jSONObject.put("available", false);
                    jSONObject.put("registered", false);
                    jSONObject.put("reason", mainActivity.getString(R.string.msg_not_support_device_auth));
                } else if (status == BiometricManager.BIOMETRIC_SUCCESS) {
                    FingerprintManager fingerprintManager = (FingerprintManager) mainActivity.getSystemService("fingerprint");
                    if (fingerprintManager == null) {
                        jSONObject.put("available", false);
                        jSONObject.put("registered", false);
                        jSONObject.put("reason", mainActivity.getString(R.string.msg_not_support_device));
                    } else if (!fingerprintManager.isHardwareDetected()) {
                        jSONObject.put("available", false);
                        jSONObject.put("registered", false);
                        jSONObject.put("reason", mainActivity.getString(R.string.msg_not_support_device));
                    } else if (!fingerprintManager.hasEnrolledFingerprints()) {
                        jSONObject.put("available", true);
                        jSONObject.put("registered", false);
                    } else {
                        jSONObject.put("available", true);
                        jSONObject.put("registered", true);
                    }
                } else if (status == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                    jSONObject.put("available", true);
                    jSONObject.put("registered", false);
                } else if (status == BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED) {
                    jSONObject.put("available", false);
                    jSONObject.put("registered", false);
                    jSONObject.put("reason", mainActivity.getString(R.string.msg_request_enroll_auth_data));
                } else if (status == BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED || status == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE || status == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE) {
                    jSONObject.put("available", false);
                    jSONObject.put("registered", false);
                    jSONObject.put("reason", mainActivity.getString(R.string.msg_not_support_device));
                }
            } else {
                jSONObject.put("success", false);
                jSONObject.put("reason", mainActivity.getString(R.string.msg_not_support_device));
            }
            // The reply is posted to the UI thread; code 10 picks the reply branch used by this
            // method.
            mainActivity.runOnUiThread(new JsCallbackTask(this, string, jSONObject.toString(), 10));
        } catch (Exception e2) {
        }
    }

    @JavascriptInterface
    public void canLoginApple(String str) {
        MainActivity mainActivity = this.activity;
        // The argument is never read; the task gets only this bridge and code 2.
        mainActivity.runOnUiThread(new UiActionTask(this, 2));
    }

    @JavascriptInterface
    public void certBiometrics(String str) {
        MainActivity mainActivity = this.activity;
        try {
            JSONObject jSONObject = new JSONObject(str);
            // `options` is required, but each prompt text falls back to a string resource when its
            // key is absent. `callback` is optional; without it, empty name and `param` are
            // stored.
            JSONObject jSONObjectGetJSONObject = jSONObject.getJSONObject("options");
            String strOptString = jSONObjectGetJSONObject.optString("title", mainActivity.getString(R.string.biometric_title));
            String strOptString2 = jSONObjectGetJSONObject.optString("message", mainActivity.getString(R.string.biometric_message));
            String strOptString3 = jSONObjectGetJSONObject.optString("cancel", mainActivity.getString(R.string.biometric_cancel));
            JSONObject jSONObjectOptJSONObject = jSONObject.optJSONObject("callback");
            android.content.SharedPreferences.Editor editor = mainActivity.getSecurePrefs().edit();
            String strOptString4 = "";
            String paramFrom = "";
            if (jSONObjectOptJSONObject != null) {
                strOptString4 = jSONObjectOptJSONObject.optString("name", "");
                // `getParam` may return null here, replacing the empty default, so
                // `biometrics_param` can be written as null.
                paramFrom = getParam(jSONObjectOptJSONObject);
            }
            ((g0.PreferenceEditor) editor).putString("biometrics_title", strOptString);
            ((g0.PreferenceEditor) editor).putString("biometrics_message", strOptString2);
            ((g0.PreferenceEditor) editor).putString("biometrics_cancel", strOptString3);
            ((g0.PreferenceEditor) editor).putString("biometrics_name", strOptString4);
            ((g0.PreferenceEditor) editor).putString("biometrics_param", paramFrom);
            ((g0.PreferenceEditor) editor).apply();
            // The prompt texts and callback are written and applied before task 7 is posted.
            mainActivity.runOnUiThread(new MainActivityTask(mainActivity, 7));
        } catch (Exception e2) {
        }
    }

    @JavascriptInterface
    public void clearCache() {
        // Null is passed as the second argument of the shared cache-clearing helper.
        BaseActivity.clearCache(this.activity, null);
    }

    @JavascriptInterface
    public void closePopupWindow() {
        // Not posted to the UI thread. The `name` and `param` extras this activity was started
        // with are returned with `RESULT_CANCELED`. `finish` runs even when there is no intent;
        // any exception is swallowed.
        BaseActivity baseActivity = activity;
        try {
            Intent intent = baseActivity.getIntent();
            if (intent != null) {
                Intent intent2 = new Intent();
                intent2.putExtra("name", intent.getStringExtra("name"));
                intent2.putExtra("param", intent.getStringExtra("param"));
                baseActivity.setResult(Activity.RESULT_CANCELED, intent2);
            }
            baseActivity.finish();
        } catch (Exception unused) {
        }
    }

    @JavascriptInterface
    public void closeSplash() {
    }

    @JavascriptInterface
    public void copyToClipboard(String str) {
        MainActivity mainActivity = this.activity;
        // Like the other methods that only forward `str` to `NativeActionTask`, this leaves all
        // parsing to the task, and the code chooses its branch.
        mainActivity.runOnUiThread(new NativeActionTask(this, str, 4));
    }

    @JavascriptInterface
    public void download(String str) {
        MainActivity mainActivity = this.activity;
        mainActivity.runOnUiThread(new NativeActionTask(this, str, 5));
    }

    @JavascriptInterface
    public void downloadBlob(String str, String str2, String str3) {
        // `str` is read as a data URL: the text after the first comma is Base64-decoded. Input
        // with no comma fails at index 1 with an unchecked exception, which the `IOException`
        // handler below does not catch.
        byte[] bArrDecode = Base64.decode(str.split(",")[1], 0);
        MainActivity mainActivity = this.activity;
        // The file stamp comes from the locale's date-time format. The first ", " becomes "_",
        // spaces are dropped and colons become dashes, so a time part such as "12:30:45 PM" ends
        // up as "12-30-45PM".
        String strReplaceFirst = DateFormat.getDateTimeInstance().format(new Date()).replaceFirst(", ", "_");
        String strReplaceAll = strReplaceFirst.replaceAll(" ", "");
        String strReplaceAll2 = strReplaceAll.replaceAll(":", "-");
        // The extension is looked up from `MainActivity.SCRIPT_TAG`, not from `str2`, which is
        // only given to the download manager as the MIME type.
        String strSubstring = MimeTypeMap.getSingleton().getExtensionFromMimeType(MainActivity.SCRIPT_TAG);
        try {
            // The file is saved in the app's own Downloads directory as `<stamp>_RECEIPT.<ext>`. A
            // second call producing the same stamp overwrites the earlier file.
            File file = new File(mainActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), strReplaceAll2 + "_RECEIPT." + strSubstring);
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                fileOutputStream.write(bArrDecode);
            }
            ((DownloadManager) mainActivity.getSystemService("download")).addCompletedDownload(file.getName(), file.getName(), true, str2, file.getAbsolutePath(), bArrDecode.length, true);
        } catch (IOException e2) {
            // On a write failure a failure toast is shown and progress is stopped before
            // returning. The success path below also stops progress, before its own toast.
            Toast.makeText(mainActivity.getApplicationContext(), "다운로드를 하지 못했습니다", Toast.LENGTH_SHORT).show();
            e2.printStackTrace();
            mainActivity.broadcastStopProgress();
            return;
        }
        mainActivity.broadcastStopProgress();
        Toast.makeText(mainActivity.getApplicationContext(), "다운로드 되었습니다", Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void exit() {
        MainActivity mainActivity = this.activity;
        mainActivity.runOnUiThread(new MainActivityTask(mainActivity, 8));
    }

    @JavascriptInterface
    public void finish(String str) {
        try {
            // `options.result` names the callback to call. `options.data` is forwarded as JSON
            // text when it is an object, as-is when a string, and as null otherwise.
            JSONObject jSONObjectGetJSONObject = new JSONObject(str).getJSONObject("options");
            String string = jSONObjectGetJSONObject.getString("result");
            Object objOpt = jSONObjectGetJSONObject.opt("data");
            String string2 = objOpt instanceof JSONObject ? objOpt.toString() : objOpt instanceof String ? (String) objOpt : null;
            this.activity.runOnUiThread(new JsCallbackTask(this, string, string2, 7));
        } catch (Exception e2) {
        }
    }

    @JavascriptInterface
    public void getAppId(String str) {
        try {
            JSONObject jSONObjectOptJSONObject = new JSONObject(str).getJSONObject("callback");
            String string = jSONObjectOptJSONObject.getString("name");
            Object objOpt = jSONObjectOptJSONObject.opt("param");
            JSONObject jSONObject = new JSONObject();
            if (objOpt != null) {
                jSONObject.put("param", objOpt);
            }
            // The package name is reported as the app id.
            jSONObject.put("app_id", this.activity.getPackageName());
            MainActivity mainActivity = this.activity;
            mainActivity.runOnUiThread(new JsCallbackTask(this, string, jSONObject.toString(), 9));
        } catch (Exception e2) {
        }
    }

    @JavascriptInterface
    public void getConnectivity(String str) {
        try {
            JSONObject jSONObjectOptJSONObject = new JSONObject(str).getJSONObject("callback");
            String string = jSONObjectOptJSONObject.getString("name");
            Object objOpt = jSONObjectOptJSONObject.opt("param");
            JSONObject jSONObject = new JSONObject();
            if (objOpt != null) {
                jSONObject.put("param", objOpt);
            }
            MainActivity mainActivity = this.activity;
            // If the service is unavailable, the call below fails and the catch turns that into no
            // reply.
            ConnectivityManager connectivityManager = (ConnectivityManager) mainActivity.getSystemService("connectivity");
            Network activeNetwork = connectivityManager.getActiveNetwork();
            // Having no active network and having no capabilities both report "none".
            if (activeNetwork == null) {
                jSONObject.put("connected", "none");
            } else {
                NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                if (networkCapabilities == null) {
                    jSONObject.put("connected", "none");
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
                    jSONObject.put("connected", "wifi");
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    jSONObject.put("connected", "cellular");
                } else {
                    jSONObject.put("connected", "others");
                }
            }
            mainActivity.runOnUiThread(new JsCallbackTask(this, string, jSONObject.toString(), 5));
        } catch (Exception e2) {
        }
    }

    @JavascriptInterface
    public void getDeployStatus(String str) {
        try {
            JSONObject jSONObjectOptJSONObject = new JSONObject(str).getJSONObject("callback");
            String string = jSONObjectOptJSONObject.getString("name");
            Object objOpt = jSONObjectOptJSONObject.opt("param");
            JSONObject jSONObject = new JSONObject();
            if (objOpt != null) {
                jSONObject.put("param", objOpt);
            }
            MainActivity mainActivity = this.activity;
            // Reports the `base_uri` string resource of this build under `deploy`.
            jSONObject.put("deploy", mainActivity.getString(R.string.base_uri));
            mainActivity.runOnUiThread(new JsCallbackTask(this, string, jSONObject.toString(), 1));
        } catch (Exception e2) {
        }
    }

    @JavascriptInterface
    public void getDeviceId(String str) {
        try {
            JSONObject jSONObjectOptJSONObject = new JSONObject(str).getJSONObject("callback");
            String string = jSONObjectOptJSONObject.getString("name");
            Object objOpt = jSONObjectOptJSONObject.opt("param");
            JSONObject jSONObject = new JSONObject();
            if (objOpt != null) {
                jSONObject.put("param", objOpt);
            }
            MainActivity mainActivity = this.activity;
            // The id lives in a private "device" preference file read directly, not through
            // `getSecurePrefs`.
            SharedPreferences sharedPreferences = mainActivity.getSharedPreferences("device", Context.MODE_PRIVATE);
            String string2 = sharedPreferences.getString("device_id", null);
            // A random UUID is created on the first request and saved, so later calls return the
            // same id until app data is cleared. `apply` writes in the background, but the new
            // value is visible in memory at once.
            if (string2 == null) {
                String string3 = UUID.randomUUID().toString();
                SharedPreferences.Editor editorEdit = sharedPreferences.edit();
                editorEdit.putString("device_id", string3);
                editorEdit.apply();
                string2 = string3;
            }
            jSONObject.put("device_id", string2);
            mainActivity.runOnUiThread(new JsCallbackTask(this, string, jSONObject.toString(), 0));
        } catch (Exception e2) {
        }
    }

    @JavascriptInterface
    public void getLocation(String str) {
        MainActivity mainActivity = this.activity;
        mainActivity.runOnUiThread(new NativeActionTask(this, str, 7));
    }

    @JavascriptInterface
    public void getPreference(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            // Keys are namespaced with "prefs_", so key "a" reads "prefs_a". A missing entry gives
            // an empty string, not null.
            String string = jSONObject.getJSONObject("options").getString("key");
            JSONObject jSONObjectGetJSONObject = jSONObject.getJSONObject("callback");
            String string2 = jSONObjectGetJSONObject.getString("name");
            Object objOpt = jSONObjectGetJSONObject.opt("param");
            g0.PreferenceStore securePrefs = this.activity.getSecurePrefs();
            JSONObject jSONObject2 = new JSONObject();
            if (objOpt != null) {
                jSONObject2.put("param", objOpt);
            }
            jSONObject2.put("key", string);
            jSONObject2.put("val", securePrefs.getString("prefs_" + string, ""));
            MainActivity mainActivity = this.activity;
            mainActivity.runOnUiThread(new JsCallbackTask(this, string2, jSONObject2.toString(), 4));
        } catch (Exception e2) {
        }
    }

    @JavascriptInterface
    public void getPushToken(String str) {
        try {
            JSONObject jSONObjectOptJSONObject = new JSONObject(str).getJSONObject("callback");
            String string = jSONObjectOptJSONObject.getString("name");
            Object objOpt = jSONObjectOptJSONObject.opt("param");
            // The token is read from the secure store under `PUSH_TOKEN`; until something has
            // stored it, the reply carries an empty string.
            String string2 = this.activity.getSecurePrefs().getString("PUSH_TOKEN", "");
            JSONObject jSONObject = new JSONObject();
            if (objOpt != null) {
                jSONObject.put("param", objOpt);
            }
            jSONObject.put("token", string2);
            MainActivity mainActivity = this.activity;
            mainActivity.runOnUiThread(new JsCallbackTask(this, string, jSONObject.toString(), 3));
        } catch (Exception e2) {
        }
    }

    @JavascriptInterface
    public void getVersion(String str) {
        try {
            JSONObject jSONObjectOptJSONObject = new JSONObject(str).getJSONObject("callback");
            String string = jSONObjectOptJSONObject.getString("name");
            Object objOpt = jSONObjectOptJSONObject.opt("param");
            JSONObject jSONObject = new JSONObject();
            if (objOpt != null) {
                jSONObject.put("param", objOpt);
            }
            MainActivity mainActivity = this.activity;
            // `version` is whatever `getAppVersion` returns; code 2 picks the reply branch.
            jSONObject.put("version", mainActivity.getAppVersion());
            mainActivity.runOnUiThread(new JsCallbackTask(this, string, jSONObject.toString(), 2));
        } catch (Exception e2) {
        }
    }

    @JavascriptInterface
    public void goToAppInfo() {
        MainActivity mainActivity = this.activity;
        // Methods without a payload post a `UiActionTask` or `MainActivityTask` whose code selects
        // the action, so it runs on the UI thread rather than the bridge thread.
        mainActivity.runOnUiThread(new UiActionTask(this, 1));
    }

    @JavascriptInterface
    public void goToDeviceSettings() {
        MainActivity mainActivity = this.activity;
        mainActivity.runOnUiThread(new UiActionTask(this, 5));
    }

    @JavascriptInterface
    public void goToPhonePad(String str) {
        MainActivity mainActivity = this.activity;
        mainActivity.runOnUiThread(new NativeActionTask(this, str, 10));
    }

    @JavascriptInterface
    public void gotoFacebook(String str) {
        MainActivity mainActivity = this.activity;
        mainActivity.runOnUiThread(new NativeActionTask(this, str, 8));
    }

    @JavascriptInterface
    public void gotoInstagram(String str) {
        MainActivity mainActivity = this.activity;
        mainActivity.runOnUiThread(new NativeActionTask(this, str, 13));
    }

    @JavascriptInterface
    public void gotoYouTube(String str) {
        MainActivity mainActivity = this.activity;
        mainActivity.runOnUiThread(new NativeActionTask(this, str, 6));
    }

    @JavascriptInterface
    public void hideTitleBar() {
        MainActivity mainActivity = this.activity;
        mainActivity.runOnUiThread(new UiActionTask(this, 7));
    }

    @JavascriptInterface
    public void invokeBrowser(String str) {
        MainActivity mainActivity = this.activity;
        mainActivity.runOnUiThread(new NativeActionTask(this, str, 12));
    }

    @JavascriptInterface
    public void loginApple(String str) {
        MainActivity mainActivity = this.activity;
        // As with `canLoginApple`, `str` is not read.
        mainActivity.runOnUiThread(new UiActionTask(this, 8));
    }

    @JavascriptInterface
    public void loginKakao(String str) {
        MainActivity mainActivity = this.activity;
        mainActivity.runOnUiThread(new NativeActionTask(this, str, 9));
    }

    @JavascriptInterface
    public void loginNaver(String str) {
        MainActivity mainActivity = this.activity;
        // `CallbackTask` receives only the raw request and code 1, with no reference to this
        // bridge.
        mainActivity.runOnUiThread(new CallbackTask(str, 1));
    }

    @JavascriptInterface
    public void logoutApple() {
        MainActivity mainActivity = this.activity;
        mainActivity.runOnUiThread(new UiActionTask(this, 3));
    }

    @JavascriptInterface
    public void logoutKakao() {
        MainActivity mainActivity = this.activity;
        mainActivity.runOnUiThread(new UiActionTask(this, 0));
    }

    @JavascriptInterface
    public void logoutNaver() {
    }

    @JavascriptInterface
    public void messageKakao(String str) {
        MainActivity mainActivity = this.activity;
        mainActivity.runOnUiThread(new NativeActionTask(this, str, 0));
    }

    @JavascriptInterface
    public void messageSMS(String str) {
        MainActivity mainActivity = this.activity;
        mainActivity.runOnUiThread(new NativeActionTask(this, str, 1));
    }

    @JavascriptInterface
    public void resetPreference() {
        try {
            // Clears every entry in the secure store. That includes the `prefs_` values, the
            // stored biometrics, speech, back-key and sign-in callbacks, and `PUSH_TOKEN`, not
            // only values set through `setPreference`.
            android.content.SharedPreferences.Editor editor = this.activity.getSecurePrefs().edit();
            ((g0.PreferenceEditor) editor).clear();
            ((g0.PreferenceEditor) editor).apply();
        } catch (Exception e2) {
        }
    }

    @JavascriptInterface
    public void setEncMemberNo(String mmbrSrlNoEncrypt) {
        Context context = activity;
        // Null or empty input is ignored, so this call cannot clear the stored value.
        if (mmbrSrlNoEncrypt != null && !mmbrSrlNoEncrypt.isEmpty()) {
            try {
                // The store is written only when the value differs from what
                // `getEncryptedMemberNo` returns, which skips building a key and opening the store
                // on repeat calls.
                String getEncryptedMemberNo = MainActivity.getEncryptedMemberNo(context);
                if (!mmbrSrlNoEncrypt.equals(getEncryptedMemberNo)) {
                    android.content.Context applicationContext = context.getApplicationContext();
                    // A master key is built with the builder's default scheme. The
                    // "UserPreferences" store is then opened with `AES256_SIV` for keys and
                    // `AES256_GCM` for values. Any failure in building or opening is logged, and
                    // nothing is saved.
                    V6.KeyStoreBuilder aead = new KeyStoreBuilder(applicationContext);
                    aead.applyDefaultScheme();
                    androidx.security.crypto.MasterKey quality = aead.build();

                    android.content.SharedPreferences.Editor edit = g0.PreferenceStore.open(applicationContext, "UserPreferences", quality, g0.KeyEncryptionScheme.AES256_SIV, g0.ValueEncryptionScheme.AES256_GCM).edit();
                    ((g0.PreferenceEditor) edit).putString("memberNoEncrypt", mmbrSrlNoEncrypt);
                    ((g0.PreferenceEditor) edit).apply();
                    Log.d("MainActivity", "Member encrypted ID saved successfully");
                } else {
                    Log.d("MainActivity", "memNoEncrypt unchanged, skipping save");
                }
            } catch (Exception e2) {
                Log.e("MainActivity", "Error saving encrypted data", e2);
            }
        }
    }

    @JavascriptInterface
    public void setOnBackKey(String str) {
        BaseActivity baseActivity = this.activity;
        try {
            JSONObject jSONObjectOptJSONObject = new JSONObject(str);
            // `options.action` is required; `callback` is optional, and without it empty strings
            // are stored.
            String string = jSONObjectOptJSONObject.getJSONObject("options").getString("action");
            JSONObject jSONObject = jSONObjectOptJSONObject.optJSONObject("callback");
            String strOptString = "";
            String paramFrom = "";
            if (jSONObject != null) {
                strOptString = jSONObject.optString("name", "");
                paramFrom = getParam(jSONObject);
            }
            // Entries are keyed by this activity instance's `hashCode`, for example
            // "backKey:12345_action", so each instance has its own setting. Nothing here removes
            // old entries.
            String str2 = "backKey:" + baseActivity.hashCode();
            android.content.SharedPreferences.Editor editor = baseActivity.getSecurePrefs().edit();
            ((g0.PreferenceEditor) editor).putString(str2 + "_action", string);
            ((g0.PreferenceEditor) editor).putString(str2 + "_name", strOptString);
            ((g0.PreferenceEditor) editor).putString(str2 + "_param", paramFrom);
            ((g0.PreferenceEditor) editor).apply();
        } catch (Exception e2) {
        }
    }

    @JavascriptInterface
    public void setPreference(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            JSONObject jSONObjectGetJSONObject = jSONObject.getJSONObject("options");
            String string = jSONObjectGetJSONObject.getString("key");
            String string2 = jSONObjectGetJSONObject.getString("val");
            JSONObject jSONObjectOptJSONObject = jSONObject.optJSONObject("callback");
            // `callback` is optional. If a callback object is present but has no name, `optString`
            // gives an empty string, which is non-null, so a reply is still posted.
            String strOptString = jSONObjectOptJSONObject == null ? null : jSONObjectOptJSONObject.optString("name");
            Object objOpt = jSONObjectOptJSONObject == null ? null : jSONObjectOptJSONObject.opt("param");
            g0.PreferenceStore securePrefs = this.activity.getSecurePrefs();
            android.content.SharedPreferences.Editor editor = securePrefs.edit();
            ((g0.PreferenceEditor) editor).putString("prefs_" + string, string2);
            ((g0.PreferenceEditor) editor).apply();
            if (strOptString != null) {
                JSONObject jSONObject2 = new JSONObject();
                if (objOpt != null) {
                    jSONObject2.put("param", objOpt);
                }
                jSONObject2.put("key", string);
                // The reply re-reads the stored value instead of echoing `val`, reporting what the
                // store now returns.
                jSONObject2.put("val", securePrefs.getString("prefs_" + string, ""));
                MainActivity mainActivity = this.activity;
                mainActivity.runOnUiThread(new JsCallbackTask(this, strOptString, jSONObject2.toString(), 6));
            }
        } catch (Exception e2) {
        }
    }

    @JavascriptInterface
    public void shareSNS(String str) {
        MainActivity mainActivity = this.activity;
        mainActivity.runOnUiThread(new NativeActionTask(this, str, 2));
    }

    @JavascriptInterface
    public void showCertMyLGId(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            JSONObject jSONObjectGetJSONObject = jSONObject.getJSONObject("options");
            Iterator<String> itKeys = jSONObjectGetJSONObject.keys();
            // `options.path` is the base, and every other option except `callback` becomes a query
            // parameter in the order `keys()` yields. So `{"path":"/cert","a":1,"b":"x"}` gives
            // "/cert?a=1&b=x".
            Uri.Builder builder = Uri.parse(jSONObjectGetJSONObject.getString("path")).buildUpon();
            while (itKeys.hasNext()) {
                String string = itKeys.next().toString();
                // The callback is stored once, when the `path` key comes up, and only if the
                // request has a top-level callback. Without `path`, `getString` above has already
                // thrown.
                if (string.equals("path") && jSONObject.has("callback")) {
                    JSONObject jSONObjectGetJSONObject2 = jSONObject.getJSONObject("callback");
                    String strOptString = jSONObjectGetJSONObject2.optString("name", "");
                    g0.PreferenceStore securePrefs = this.activity.getSecurePrefs();
                    String paramFrom = getParam(jSONObjectGetJSONObject2);
                    android.content.SharedPreferences.Editor editor = securePrefs.edit();
                    ((g0.PreferenceEditor) editor).putString("my_lg_id_name", strOptString);
                    ((g0.PreferenceEditor) editor).putString("my_lg_id_param", paramFrom);
                    ((g0.PreferenceEditor) editor).apply();
                }
                if (!string.equals("path") && !string.equals("callback")) {
                    builder.appendQueryParameter(string, jSONObjectGetJSONObject.get(string).toString());
                }
                Log.d("MYGLID", string);
            }
            String strBuild = builder.build().toString();
            Log.d("MYGLID", "url : " + strBuild);
            MainActivity mainActivity = this.activity;
            Intent intent = new Intent(mainActivity.getApplicationContext(), ActivityMyLgId.class);
            intent.putExtra("MYLGID_URL", strBuild);
            // The activity is started through `MainActivity.biometricLauncher` rather than
            // `startActivity`.
            mainActivity.biometricLauncher.launch(intent);
        } catch (Exception e2) {
        }
    }

    @JavascriptInterface
    public void showPopup(String str) {
        boolean z;
        try {
            JSONObject jSONObject = new JSONObject(str);
            JSONObject jSONObjectGetJSONObject = jSONObject.getJSONObject("options");
            String string = jSONObjectGetJSONObject.getString("url");
            // `url` and `callback.name` are required; `title` defaults to empty and
            // `is_show_title_bar` defaults to false.
            String string2 = jSONObjectGetJSONObject.has("title") ? jSONObjectGetJSONObject.getString("title") : "";
            if (jSONObjectGetJSONObject.has("is_show_title_bar")) {
                z = jSONObjectGetJSONObject.getBoolean("is_show_title_bar");
            } else {
                z = false;
            }
            JSONObject jSONObjectGetJSONObject2 = jSONObject.getJSONObject("callback");
            String string3 = jSONObjectGetJSONObject2.getString("name");
            String paramFrom = getParam(jSONObjectGetJSONObject2);
            MainActivity mainActivity = this.activity;
            // The popup task receives the url, title, title-bar flag and the callback name and
            // `param` exactly as parsed here.
            mainActivity.runOnUiThread(new DisplayCampaignTask(this, string, string2, z, string3, paramFrom));
        } catch (Exception e2) {
            // Unlike most methods here, a failure is logged rather than silently dropped.
            Log.d("Javascript", e2.getMessage());
        }
    }

    @JavascriptInterface
    public void showPushAlarm() {
        MainActivity mainActivity = this.activity;
        mainActivity.runOnUiThread(new MainActivityTask(mainActivity, 2));
    }

    @JavascriptInterface
    public void showShopLive(String str) {
        MainActivity mainActivity = this.activity;
        // As with `loginNaver`, only the raw request and a code, here 2, reach `CallbackTask`.
        mainActivity.runOnUiThread(new CallbackTask(str, 2));
    }

    @JavascriptInterface
    public void showTitleBar(String str) {
        MainActivity mainActivity = this.activity;
        mainActivity.runOnUiThread(new NativeActionTask(this, str, 3));
    }

    @JavascriptInterface
    public void speechToText(String str) {
        try {
            JSONObject jSONObjectOptJSONObject = new JSONObject(str).optJSONObject("callback");
            String strOptString = "";
            String paramFrom = "";
            if (jSONObjectOptJSONObject != null) {
                strOptString = jSONObjectOptJSONObject.optString("name", "");
                paramFrom = getParam(jSONObjectOptJSONObject);
            }
            MainActivity mainActivity = this.activity;
            // The callback is stored under `speech2text_name` and `speech2text_param` before
            // `UiActionTask` 4 is posted; with no callback, empty strings are stored.
            android.content.SharedPreferences.Editor editor = mainActivity.getSecurePrefs().edit();
            ((g0.PreferenceEditor) editor).putString("speech2text_name", strOptString);
            ((g0.PreferenceEditor) editor).putString("speech2text_param", paramFrom);
            ((g0.PreferenceEditor) editor).apply();
            mainActivity.runOnUiThread(new UiActionTask(this, 4));
        } catch (Exception e2) {
        }
    }

    @JavascriptInterface
    public void startProgress() {
        MainActivity mainActivity = this.activity;
        mainActivity.runOnUiThread(new UiActionTask(this, 6));
    }

    @JavascriptInterface
    public void stopProgress() {
        MainActivity mainActivity = this.activity;
        // Stopping uses `MainActivityTask` code 6, while starting uses `UiActionTask` code 6; the
        // two codes belong to different task classes.
        mainActivity.runOnUiThread(new MainActivityTask(mainActivity, 6));
    }

    @JavascriptInterface
    public void unlinkKakao() {
        MainActivity mainActivity = this.activity;
        mainActivity.runOnUiThread(new UiActionTask(this, 10));
    }

    @JavascriptInterface
    public void unlinkNaver() {
    }

    @JavascriptInterface
    public void writeAppReview(String str) {
        MainActivity mainActivity = this.activity;
        // The raw request goes unparsed to `NativeActionTask` with code 11.
        mainActivity.runOnUiThread(new NativeActionTask(this, str, 11));
    }
}
