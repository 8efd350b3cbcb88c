/*
 * Both POSTs build their request through post, which adds the proof field and the X-Protocol
 * header, so every request carries them. request reports through callbacks and moves OkHttp's
 * background result onto the main thread. verify returns an RxJava Observable that blocks on
 * execute, so it must be subscribed on a background scheduler and observed with
 * verifySuccessAction and verifyErrorAction. Both paths take a refusal's text from the body's
 * message field.
 */
package com.wellevel.lgnara.uplus.login;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.functions.Action1;

/**
 * The SMS auth number at the auth URL the login gave: POST proof asks the server to send a number by SMS
 * (answer {"minutes":n}); POST proof and number verifies it (answer {"url":page}). Refusals carry
 * {"message":...}.
 */
public class AuthNumberService {
    public interface RequestCallback {
        void onIssued(int minutes);

        void onRequestFailed(String message);
    }

    public interface VerifyCallback {
        void onVerified(String url);

        void onVerifyFailed(String message);
    }

    /**
     * Both must be set before a result of request or verify arrives; they are called without a
     * null check.
     */
    public RequestCallback requestCallback;
    public VerifyCallback verifyCallback;

    private final OkHttpClient httpClient;
    private final String proof;
    private final String url;
    private final String headerProtocol;
    /**
     * Results are posted here, so the request callbacks always run on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AuthNumberService(OkHttpClient httpClient, String proof, String url, String headerProtocol) {
        this.httpClient = httpClient;
        this.proof = proof;
        this.url = url;
        this.headerProtocol = headerProtocol;
    }

    private Request post(FormBody.Builder form) {
        // Every call goes to the same auth URL; only the form fields differ.
        return new Request.Builder().url(url).header("X-Protocol", headerProtocol)
                .post(form.add("proof", proof).build()).build();
    }

    private static String message(String body) {
        try {
            // A body that is not JSON, or that has no message, gives null.
            return new JSONObject(body).optString("message", null);
        } catch (JSONException e) {
            return null;
        }
    }

    public void request() {
        httpClient.newCall(post(new FormBody.Builder())).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure has no server text, so null is passed.
                mainHandler.post(() -> requestCallback.onRequestFailed(null));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                boolean ok = response.isSuccessful();
                // Read here, on OkHttp's thread, because string() blocks.
                String body = response.body().string();
                mainHandler.post(() -> {
                    try {
                        // A non-2xx answer goes through the same catch as bad JSON, so both report
                        // the body's message.
                        if (!ok) throw new JSONException(body);
                        // A missing minutes field gives 0.
                        requestCallback.onIssued(new JSONObject(body).optInt("minutes"));
                    } catch (JSONException e) {
                        requestCallback.onRequestFailed(message(body));
                    }
                });
            }
        });
    }

    /** Emits the page URL to open; errors carry the server's message. */
    public Observable<String> verify(String number) {
        return Observable.<String>create(emitter -> {
            String body;
            boolean ok;
            // try-with-resources closes the response even when reading the body fails.
            try (Response response = httpClient.newCall(post(new FormBody.Builder().add("number", number))).execute()) {
                ok = response.isSuccessful();
                body = response.body().string();
            } catch (IOException e) {
                // A network failure becomes an error with a null message, which verifyErrorAction
                // passes on as null.
                throw new IllegalStateException((String) null, e);
            }
            try {
                // A refusal's message becomes the error message; a refusal without one gives null.
                if (!ok) throw new IllegalStateException(message(body));
                // getString throws when url is missing, which also ends as an error with a null
                // message.
                emitter.onNext(new JSONObject(body).getString("url"));
                emitter.onCompleted();
            } catch (JSONException e) {
                throw new IllegalStateException((String) null, e);
            }
        });
    }

    public Action1<String> verifySuccessAction() {
        return url -> verifyCallback.onVerified(url);
    }

    public Action1<Throwable> verifyErrorAction() {
        return error -> verifyCallback.onVerifyFailed(error.getMessage());
    }
}
