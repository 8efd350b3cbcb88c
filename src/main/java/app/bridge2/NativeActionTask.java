/*
 * Runs one native action for the web page, chosen by the integer code given at construction, with
 * its arguments parsed from a JSON string. Each branch reads its fields from an "options" object,
 * or from a "callback" object for the callback branches, then starts an Intent or changes the host
 * activity's views, clipboard, preferences or queues, and returns. Any parse or launch failure is
 * caught and dropped, so the page gets no error back. Several branches first target a specific app
 * package and fall back to a generic VIEW intent when that fails.
 */
package app.bridge2;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import ui.HostActivity;

import kr.co.wellevel.commerce.core.MainActivity;
import kr.co.wellevel.commerce.core.R;

import app.callback.CallbackDispatcher;

import app.tls.TlsRequest;

import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;

import org.json.JSONObject;

public final class NativeActionTask implements Runnable {
    /**
     * JSON text whose layout depends on the action; each branch parses it again, so a missing key
     * or malformed text ends that branch silently.
     */
    public final String params;
    /**
     * Values 0 to 12 have their own cases; any other value, negatives included, goes to the
     * default branch that opens a profile page.
     */
    public final int action;
    public final WebAppInterface webAppInterface;

    /**
     * Only stores the arguments; nothing is validated here, so bad params show up only when run
     * executes.
     */
    public NativeActionTask(WebAppInterface webAppInterface, String params, int action) {
        this.action = action;
        this.webAppInterface = webAppInterface;
        this.params = params;
    }

    @Override
    public final void run() {
        // Every case ends in its own return, so no case falls through into the next.
        switch (this.action) {
            case 0:
                final String str2 = this.params;
                WebAppInterface webAppInterface2 = this.webAppInterface;
                webAppInterface2.getClass();
                try {
                    // For params {"options":{"message":"hi"}} the text "hi" is sent; a missing
                    // "options" or "message" throws JSONException, which the catch below swallows.
                    final String str3 = new JSONObject(str2).getJSONObject("options").getString("message");
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", str3);
                    // Pinned to one package; if that app is absent, startActivity throws and the
                    // outer catch drops the share, with no generic fallback as in branches 6, 8
                    // and default.
                    intent.setPackage("com.kakao.talk");
                    webAppInterface2.activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    return;
                }
            case 1:
                final String str4 = this.params;
                WebAppInterface webAppInterface3 = this.webAppInterface;
                webAppInterface3.getClass();
                try {
                    JSONObject jSONObjectOptJSONObject = new JSONObject(str4).getJSONObject("options");
                    final String string = jSONObjectOptJSONObject.getString("number");
                    final String string2 = jSONObjectOptJSONObject.getString("message");
                    Intent intent2 = new Intent("android.intent.action.VIEW");
                    // The number goes into the smsto: URI unencoded and is repeated as the
                    // "address" extra, e.g. "010" gives "smsto:010".
                    intent2.setData(Uri.parse("smsto:" + string));
                    intent2.putExtra("address", string);
                    intent2.putExtra("sms_body", string2);
                    webAppInterface3.activity.startActivity(intent2);
                    return;
                } catch (Exception e2) {
                    return;
                }
            case 2:
                final String str5 = this.params;
                WebAppInterface webAppInterface4 = this.webAppInterface;
                webAppInterface4.getClass();
                try {
                    JSONObject jSONObjectOptJSONObject2 = new JSONObject(str5).getJSONObject("options");
                    final String string3 = jSONObjectOptJSONObject2.getString("title");
                    final String string4 = jSONObjectOptJSONObject2.getString("text");
                    Intent intent3 = new Intent("android.intent.action.SEND");
                    intent3.setFlags(268435456);
                    intent3.putExtra("android.intent.extra.TEXT", string4);
                    intent3.setType("text/plain");
                    // The page's title becomes the chooser heading; the inner send intent names no
                    // package, so any text receiver may be offered.
                    Intent chooserCreateChooser = Intent.createChooser(intent3, string3);
                    webAppInterface4.activity.startActivity(chooserCreateChooser);
                    return;
                } catch (Exception e3) {
                    return;
                }
            case 3:
                final String str6 = this.params;
                final HostActivity hostActivity = this.webAppInterface.activity;
                try {
                    JSONObject jSONObjectOptJSONObject3 = new JSONObject(str6).getJSONObject("options");
                    // Both icon and title are read before any view is touched, so a missing key
                    // aborts with the header unchanged.
                    final boolean z = jSONObjectOptJSONObject3.getBoolean("icon");
                    final String string5 = jSONObjectOptJSONObject3.getString("title");
                    if (z) {
                        hostActivity.findViewById(R.id.header_logo).setVisibility(0);
                    } else {
                        hostActivity.findViewById(R.id.header_logo).setVisibility(8);
                    }
                    // The left icon and title wrappers are shown whatever the icon flag is; a null
                    // view here would throw after the logo was already changed, leaving a partly
                    // updated header.
                    hostActivity.findViewById(R.id.header_icon_left_wrapper).setVisibility(0);
                    hostActivity.findViewById(R.id.header_title_wrapper).setVisibility(0);
                    final TextView textView = (TextView) hostActivity.findViewById(R.id.header_title);
                    // Resets the title's style before the new text is set, so earlier styling does
                    // not carry over.
                    textView.setTypeface(null, 0);
                    textView.setText(string5);
                    return;
                } catch (Exception e4) {
                    return;
                }
            case 4:
                final String str7 = this.params;
                WebAppInterface webAppInterface5 = this.webAppInterface;
                webAppInterface5.getClass();
                try {
                    final String string6 = new JSONObject(str7).getJSONObject("options").getString("text");
                    ((ClipboardManager) webAppInterface5.activity.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText(string6, string6));
                    return;
                } catch (Exception e5) {
                    return;
                }
            case 5:
                final String str8 = this.params;
                final MainActivity mainActivity = this.webAppInterface.activity;
                try {
                    String string7 = new JSONObject(str8).getJSONObject("options").getString("url");
                    // The URL is passed on as read, with no check of scheme or format.
                    MainActivity.downloadFile(mainActivity, string7);
                    return;
                } catch (Exception e6) {
                    return;
                }
            case 6:
                final String str9 = this.params;
                final Context context = this.webAppInterface.activity;
                try {
                    // If the video app cannot handle the URI, the ActivityNotFoundException path
                    // retries the same URI with any handler; a failure there reaches the outer
                    // catch.
                    Uri uri = Uri.parse(new JSONObject(str9).getJSONObject("options").getString("url"));
                    Intent intent4 = new Intent("android.intent.action.VIEW");
                    intent4.setData(uri);
                    intent4.setPackage("com.google.android.youtube");
                    try {
                        context.startActivity(intent4);
                        return;
                    } catch (ActivityNotFoundException e7) {
                        context.startActivity(new Intent("android.intent.action.VIEW", uri));
                        return;
                    }
                } catch (Exception e8) {
                    return;
                }
            case 7:
                final String str10 = this.params;
                WebAppInterface webAppInterface6 = this.webAppInterface;
                final MainActivity mainActivity2 = webAppInterface6.activity;
                try {
                    // Reads "callback" instead of "options": "name" is required, while "param" is
                    // optional and null when absent.
                    JSONObject jSONObjectOptJSONObject4 = new JSONObject(str10).getJSONObject("callback");
                    String string8 = jSONObjectOptJSONObject4.getString("name");
                    JSONObject jSONObjectOptJSONObject5 = jSONObjectOptJSONObject4.optJSONObject("param");
                    // Saves the request in the private "location" preferences; removing
                    // callback_param when no param is given keeps an earlier request's param from
                    // pairing with the new name.
                    SharedPreferences.Editor editorEdit = mainActivity2.getSharedPreferences("location", 0).edit();
                    editorEdit.putString("callback_name", string8);
                    if (jSONObjectOptJSONObject5 != null) {
                        editorEdit.putString("callback_param", jSONObjectOptJSONObject5.toString());
                    } else {
                        editorEdit.remove("callback_param");
                    }
                    editorEdit.apply();
                    // apply updates the in-memory preferences at once, so the UI task posted next
                    // already sees the new values even if the disk write is still pending.
                    mainActivity2.runOnUiThread(new UiActionTask(webAppInterface6, 9));
                    return;
                } catch (Exception e9) {
                    return;
                }
            case 8:
                final String str11 = this.params;
                final Context context2 = this.webAppInterface.activity;
                try {
                    final String string9 = new JSONObject(str11).getJSONObject("options").getString("id");
                    final String webUrl = "https://www.facebook.com/" + string9;
                    String appUrl = "fb://page/" + string9;
                    try {
                        // getPackageInfo throws when the app is not installed, which the inner
                        // catch turns into the browser fallback; at or above the version threshold
                        // the web URL is wrapped in the app's modal URI, otherwise the page URI is
                        // used.
                        if (context2.getPackageManager().getPackageInfo("com.facebook.katana", 0).versionCode >= 3002850) {
                            Uri uri2 = Uri.parse("fb://facewebmodal/f?href=" + webUrl);
                            context2.startActivity(new Intent("android.intent.action.VIEW", uri2));
                        } else {
                            context2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(appUrl)));
                        }
                    } catch (Exception e10) {
                        // Facebook app missing or failed: open the page in the browser
                        context2.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(webUrl)));
                    }
                    return;
                } catch (Exception e11) {
                    return;
                }
            case 9:
                WebAppInterface webAppInterface7 = this.webAppInterface;
                final String str12 = this.params;
                try {
                    JSONObject jSONObjectOptJSONObject6 = new JSONObject(str12).getJSONObject("callback");
                    String string10 = jSONObjectOptJSONObject6.getString("name");
                    // opt yields null when "param" is missing, so any JSON value or null is passed
                    // on; the callback is queued on pushReceiver, not run now.
                    Object objOpt = jSONObjectOptJSONObject6.opt("param");
                    webAppInterface7.activity.pushReceiver.enqueue(new CallbackRunnable(webAppInterface7, objOpt, string10, 0));
                    return;
                } catch (Exception e12) {
                    return;
                }
            case 10:
                final String str13 = this.params;
                WebAppInterface webAppInterface8 = this.webAppInterface;
                webAppInterface8.getClass();
                try {
                    final String string11 = new JSONObject(str13).getJSONObject("options").getString("number");
                    // DIAL only opens the dialer with the number filled in, e.g. "tel:0212345678";
                    // no call is placed.
                    Intent intent5 = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + string11));
                    webAppInterface8.activity.startActivity(intent5);
                    return;
                } catch (Exception e13) {
                    return;
                }
            case 11:
                WebAppInterface webAppInterface9 = this.webAppInterface;
                final String str14 = this.params;
                try {
                    JSONObject jSONObjectOptJSONObject7 = new JSONObject(str14).getJSONObject("callback");
                    final String string12 = jSONObjectOptJSONObject7.getString("name");
                    final Object objOpt2 = jSONObjectOptJSONObject7.opt("param");
                    Context applicationContext = webAppInterface9.activity.getApplicationContext();
                    // Falls back to the first application context if the nested lookup returns
                    // null.
                    Context clientContext = applicationContext.getApplicationContext();
                    if (clientContext == null) {
                        clientContext = applicationContext;
                    }
                    final TlsRequest client = new TlsRequest(clientContext);
                    // The page's callback learns whether the review flow could be requested.
                    client.start().addOnCompleteListener(new CallbackDispatcher(4, webAppInterface9, client))
                            .addOnCompleteListener(task -> {
                                // org.json's put with a null value removes the key, so with no
                                // param the answer is just {"success":false} or {"success":true};
                                // otherwise e.g. {"param":{"a":1},"success":true}.
                                try {
                                    JSONObject answer = new JSONObject().put("param", objOpt2).put("success", task.isSuccessful());
                                    // Delivered on the UI thread to the JavaScript function named
                                    // by the callback.
                                    webAppInterface9.activity.runOnUiThread(new JsCallbackTask(webAppInterface9, string12, answer.toString(), 0));
                                } catch (Exception e) {
                                }
                            });
                    return;
                } catch (Exception e14) {
                    // The only branch that logs its failure instead of dropping it silently.
                    e14.printStackTrace();
                    return;
                }
            case 12:
                final String str15 = this.params;
                final MainActivity mainActivity3 = this.webAppInterface.activity;
                try {
                    JSONObject jSONObjectOptJSONObject8 = new JSONObject(str15).getJSONObject("options");
                    final boolean z4 = jSONObjectOptJSONObject8.getBoolean("inner");
                    final String string13 = jSONObjectOptJSONObject8.getString("url");
                    // With inner false the URL goes to any VIEW handler, and the loading flag and
                    // delayed task below are skipped.
                    if (!z4) {
                        mainActivity3.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(string13)));
                        return;
                    }
                    // Cancels any pending UiTask before posting a new one 500 ms later, so at most
                    // one such task waits on the handler from this path.
                    mainActivity3.loadingFlag = true;
                    final Handler handler = mainActivity3.handler;
                    UiTask pendingTask = mainActivity3.uiTask;
                    if (pendingTask != null) {
                        handler.removeCallbacks(pendingTask);
                    }
                    mainActivity3.uiTask = new UiTask(mainActivity3, 0);
                    handler.postDelayed(mainActivity3.uiTask, 500L);
                    // Open the URL in a Custom Tab
                    Intent intent6 = new Intent("android.intent.action.VIEW");
                    // The Custom Tabs protocol keys on this session extra being present, so it is
                    // added even with a null binder; a fresh intent never has it, so this block
                    // always runs.
                    if (!intent6.hasExtra("android.support.customtabs.extra.SESSION")) {
                        Bundle bundle = new Bundle();
                        BundleCompat.putBinder(bundle, "android.support.customtabs.extra.SESSION", null);
                        intent6.putExtras(bundle);
                    }
                    intent6.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                    intent6.putExtras(new Bundle());
                    intent6.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                    intent6.setData(Uri.parse(string13));
                    // Starts the tab with no launch options bundle.
                    ContextCompat.startActivity(mainActivity3, intent6, null);
                    return;
                } catch (Exception e15) {
                    return;
                }
            default:
                final String str16 = this.params;
                final Context context3 = this.webAppInterface.activity;
                try {
                    // The id goes into the "_u/" path for the app; if the app is missing, the
                    // plain profile URL is opened with any browser, and a failure there reaches
                    // the outer catch.
                    final String string14 = new JSONObject(str16).getJSONObject("options").getString("id");
                    Uri uri4 = Uri.parse("http://instagram.com/_u/" + string14);
                    Intent intent8 = new Intent("android.intent.action.VIEW", uri4);
                    intent8.setPackage("com.instagram.android");
                    try {
                        context3.startActivity(intent8);
                        return;
                    } catch (ActivityNotFoundException e16) {
                        context3.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://instagram.com/" + string14)));
                        return;
                    }
                } catch (Exception e17) {
                    return;
                }
        }
    }
}
