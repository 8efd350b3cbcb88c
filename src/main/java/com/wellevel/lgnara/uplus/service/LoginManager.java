/*
 * Both logins go through post, which sends the form to the server URL from TokenService and hands
 * the answer to dispatch on the main thread. Every call ends in exactly one listener method. The
 * session lives only in the application's cookie manager. hasAutoLoginToken looks there for an
 * unexpired session cookie, and clearSession, called on a 401, empties it. The push token from
 * preferences is sent with every login.
 */
package com.wellevel.lgnara.uplus.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.wellevel.lgnara.uplus.MyApplication;
import com.wellevel.lgnara.uplus.model.LoginType;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpCookie;
import java.net.URI;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs in at the server: POST {server}/login (type, phone, proof, token) answers
 * {"result":"verify","url":auth URL} or {"result":"success","info":...}; once the phone is verified, the
 * server's "session" cookie logs in again by POST {server}/login/auto (token). Any other answer carries
 * {"message":...}; 401 means the session is gone.
 */
public class LoginManager {
    public interface LoginListener {
        void onVerifyRequired(String url);

        void onLoginSuccess(String info);

        /** The automatic login was refused: log in with the form. */
        void onLoginReset();

        /** message: the server's, or null */
        void onLoginError(String message);
    }

    private final Context context;
    private final OkHttpClient httpClient;
    private final SharedPreferences prefs;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LoginManager(Context context, OkHttpClient httpClient, SharedPreferences prefs) {
        this.context = context;
        this.httpClient = httpClient;
        this.prefs = prefs;
    }

    /** The server's session cookie is kept. */
    public boolean hasAutoLoginToken() {
        MyApplication application = (MyApplication) context.getApplicationContext();
        // Only cookies that the store matches to the server URL are checked.
        for (HttpCookie cookie : application.cookieManager.getCookieStore().get(URI.create(TokenService.serverUrl(context)))) {
            // An expired session cookie counts as none, so no automatic login is tried with it.
            if ("session".equals(cookie.getName()) && !cookie.hasExpired()) return true;
        }
        return false;
    }

    public void autoLogin(LoginListener listener) {
        post("/login/auto", new FormBody.Builder().add("token", token()).build(), listener);
    }

    public void login(LoginType type, String phoneNumber, String proof, LoginListener listener) {
        post("/login", new FormBody.Builder().add("type", type.name()).add("phone", phoneNumber)
                .add("proof", proof).add("token", token()).build(), listener);
    }

    private String token() {
        // Without a stored pref_regid, the token field is still sent, just empty.
        return prefs.getString("pref_regid", "");
    }

    private void post(String path, FormBody body, LoginListener listener) {
        Request request = new Request.Builder().url(TokenService.serverUrl(context) + path).post(body).build();
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Null means there is no server message.
                mainHandler.post(() -> listener.onLoginError(null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                // Read on OkHttp's thread because string() blocks; only the code and the text go
                // on to the main thread.
                String body = response.body().string();
                mainHandler.post(() -> dispatch(code, body, listener));
            }
        });
    }

    private void dispatch(int code, String body, LoginListener listener) {
        // 401 is checked before any parsing, so its body is ignored and the stored cookies are
        // dropped before onLoginReset.
        if (code == 401) {
            clearSession(context);
            listener.onLoginReset();
            return;
        }
        try {
            JSONObject answer = new JSONObject(body);
            // A missing result matches neither branch and ends in onLoginError.
            String result = answer.optString("result");
            if ("verify".equals(result)) {
                // getString throws when url or info is missing, which lands in the catch as an
                // error without a message.
                listener.onVerifyRequired(answer.getString("url"));
            } else if ("success".equals(result)) {
                listener.onLoginSuccess(answer.getString("info"));
            } else {
                listener.onLoginError(answer.optString("message", null));
            }
        } catch (JSONException e) {
            listener.onLoginError(null);
        }
    }

    /** The device's own phone number, or null when unknown or not permitted. */
    public static String getPhoneNumber(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // getLine1Number may give null or an empty string when the SIM does not store the
            // number.
            return telephony == null ? null : telephony.getLine1Number();
        } catch (SecurityException e) {
            return null;
        }
    }

    /** Forgets the server's session (its cookies). */
    public static void clearSession(Context context) {
        ((MyApplication) context.getApplicationContext()).cookieManager.getCookieStore().removeAll();
    }
}
