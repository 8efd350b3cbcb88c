package com.wellevel.lgnara.uplus.service;

import android.content.Context;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;

import com.wellevel.lgnara.uplus.R;
import com.wellevel.lgnara.uplus.util.CryptoUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.functions.Action1;

/**
 * Asks the server for its config (GET {server}/config?version=N): the latest and the minimum version, the
 * update URL and the key for {@link CryptoUtils}; tells the listener whether this version must, may or need
 * not be updated.
 */
public class TokenService {
    public static final class CheckResult {
        public static final int FAILED = 0;
        public static final int UPDATABLE = 1;
        public static final int FORCE_UPDATE = 2;
        public static final int LATEST = 3;
    }

    public interface UpdateListener {
        void onCheckResult(int code, String updateUrl);

        /** The server could not be reached. */
        void onCheckFailed();

        /** The server's answer could not be read. */
        void onCheckSkipped();
    }

    /** The server's base URL: the preference "pref_server_url", else R.string.server_url. */
    public static String serverUrl(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getString("pref_server_url", context.getString(R.string.server_url));
    }

    private final Context context;
    private final OkHttpClient httpClient;
    private final UpdateListener listener;
    private String updateUrl;

    public TokenService(Context context, OkHttpClient httpClient, UpdateListener listener) {
        this.context = context;
        this.httpClient = httpClient;
        this.listener = listener;
    }

    /** Emits one of {@link CheckResult}; errors: IOException (unreachable) or JSONException. */
    public Observable<Integer> requestConfig() {
        return Observable.<Integer>create(emitter -> {
            try {
                int version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                Request request = new Request.Builder().url(serverUrl(context) + "/config?version=" + version).build();
                try (Response response = httpClient.newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        emitter.onNext(CheckResult.FAILED);
                    } else {
                        JSONObject config = new JSONObject(response.body().string());
                        CryptoUtils.setServerKey(config.getString("key"));
                        updateUrl = config.optString("updateUrl", null);
                        emitter.onNext(version < config.getInt("minimumVersion") ? CheckResult.FORCE_UPDATE
                                : version < config.getInt("latestVersion") ? CheckResult.UPDATABLE : CheckResult.LATEST);
                    }
                }
                emitter.onCompleted();
            } catch (IOException | JSONException | PackageManager.NameNotFoundException e) {
                throw new RuntimeException(e);
            }
        });
    }

    public Action1<Integer> onSuccessAction() {
        return code -> listener.onCheckResult(code, updateUrl);
    }

    public Action1<Throwable> onErrorAction() {
        return error -> {
            if (error.getCause() instanceof IOException) {
                listener.onCheckFailed();
            } else {
                listener.onCheckSkipped();
            }
        };
    }
}
