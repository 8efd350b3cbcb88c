// Stand-in for a renamed Play services / Kakao SDK class as app.ipc.ServiceCallbackHandler calls it:
// only the called members (host services: they hold state and do the framework calls, nothing more).
package com.kakao.sdk.auth;

import android.app.Activity;

import com.kakao.sdk.common.model.ClientError;

/** The Kakao login redirect activity: r ends the login with an error (here: cancelled). */
public class AuthCodeHandlerActivity extends Activity {
    public ClientError error;

    public void r(ClientError error) {
        this.error = error;
        setResult(RESULT_CANCELED);
        finish();
    }
}
