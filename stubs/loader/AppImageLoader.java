// Stand-in for the Kakao user API client (login, the signed-in user, logout, unlink), a sign-in
// host service that the code calls under this renamed name. There is no Kakao server here: the
// account is the one a run or test puts in `account`; login issues a token for it, and without
// one it answers an error, as a device with no Kakao account would.
package loader;

import android.content.Context;

import com.google.firebase.installations.FirebaseInstallations;
import com.kakao.sdk.auth.model.OAuthToken;
import com.kakao.sdk.user.model.User;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AppImageLoader {
    private static AppImageLoader instance;

    public final LoaderExecutors executors = new LoaderExecutors();
    /** The Kakao account signed in on this device, if any. */
    public User account;
    /** The app's current login, if any. */
    public OAuthToken token;

    public static synchronized AppImageLoader getInstance() {
        if (instance == null) {
            instance = new AppImageLoader();
        }
        return instance;
    }

    public interface Callback<T> {
        void done(T result, Throwable error);
    }

    public synchronized void login(Context context, Callback<OAuthToken> callback) {
        if (account == null) {
            callback.done(null, new IllegalStateException("KakaoTalk is not installed and no Kakao account is signed in"));
            return;
        }
        token = new OAuthToken(FirebaseInstallations.randomId(32));
        callback.done(token, null);
    }

    public synchronized void me(Callback<User> callback) {
        if (token == null) {
            callback.done(null, new IllegalStateException("Not logged in to Kakao"));
            return;
        }
        callback.done(account, null);
    }

    /** Ends the login (logout) or also the app's link to the account (unlink). */
    synchronized Throwable signOut() {
        if (token == null) {
            return new IllegalStateException("Not logged in to Kakao");
        }
        token = null;
        return null;
    }

    public static final class LoaderExecutors {
        private final Executor worker = Executors.newSingleThreadExecutor();

        public Executor primary() {
            return worker;
        }

        public Executor secondary() {
            return worker;
        }
    }
}
