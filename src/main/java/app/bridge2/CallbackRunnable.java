/*
 * Kakao login runs as a chain of callbacks. run starts the login, a token leads to a user lookup,
 * and either outcome goes to CallbackDispatcher.handleUserResult. report then builds a JSON answer
 * and posts it to the page on the UI thread. Kinds other than 0 and 2 do nothing.
 */
package app.bridge2;

import android.util.Log;

import app.callback.CallbackDispatcher;

import com.google.android.gms.internal.measurement.f1_2;

import kr.co.wellevel.commerce.core.MainActivity;

import loader.AppImageLoader;

import org.json.JSONObject;

/**
 * A request and its answer, by kind. Kind 0 is the page's Kakao login (first = the bridge, second =
 * the callback's param, third = the callback's name): run logs in with Kakao and reads the user;
 * the result (CallbackDispatcher.handleUserResult) comes back through report, which answers the page.
 */
public final class CallbackRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public CallbackRunnable(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                // Google datatransport's scheduling of an event (first = the scheduler, second =
                // the transport context, third = the event): this app registers no transport
                // backend, so the stand-in scheduler never gets this far and nothing is stored.
                return;
            case 0: {
                MainActivity activity = ((WebAppInterface) first).activity;
                f1_2 receiver = activity.pushReceiver;
                AppImageLoader kakao = AppImageLoader.getInstance();
                kakao.login(activity, (token, error) -> {
                    if (error != null) {
                        // A failed login passes a null token and a null user, so only the error
                        // reaches the result.
                        new CallbackDispatcher(0, receiver, null).handleUserResult(null, error);
                        return;
                    }
                    // The token is kept in the dispatcher so it can be sent together with the user
                    // that me returns.
                    kakao.me((user, meError) -> new CallbackDispatcher(0, receiver, token).handleUserResult(user, meError));
                });
                return;
            }
        }
    }

    /** Answers the page: the Kakao user id and access token, or the error code and message. */
    public void report(String id, String accessToken, String code, String message) {
        WebAppInterface bridge = (WebAppInterface) first;
        try {
            JSONObject json = new JSONObject();
            if (second != null) {
                json.put("param", second);
            }
            // success is true exactly when code is null. For example, report("42", "t", null,
            // null) with param "p" sends the fields param "p", success true, id "42" and token
            // "t".
            json.put("success", code == null);
            if (code == null) {
                json.put("id", id);
                json.put("token", accessToken);
            } else {
                json.put("code", code);
                json.put("message", message);
            }
            // The answer goes to the UI thread, where the web view runs JavaScript, through
            // JsCallbackTask kind 0, with third as the callback name.
            bridge.activity.runOnUiThread(new JsCallbackTask(bridge, (String) third, json.toString(), 0));
        } catch (Exception e) {
            // A failure is only logged, and the page then gets no answer.
            Log.e("KakaoLogin", "cannot answer the page", e);
        }
    }
}
