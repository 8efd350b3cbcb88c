// Stand-in for Play services' Rpc (renamed) as app.crypto.CryptoManager (FCM's GmsRpc) calls it: the
// register request goes to Google Play services, a host service here, so the answer is the token of
// the FirebaseMessaging host stand-in, as a register response bundle ({registration_id}).
package rpc;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessaging;

import com.google.android.gms.tasks.Task;

public class RpcClient {
    public static int counter;
    public final Context context;

    public RpcClient(Context context) {
        this.context = context;
    }

    /**
     * The request bundle is ignored here, whereas Play services' Rpc passes it to that service and
     * returns its reply.
     */
    public Task send(Bundle request) {
        Task response = new Task();
        FirebaseMessaging.c().e().addOnCompleteListener(Runnable::run, token -> {
            if (token.isSuccessful()) {
                Bundle bundle = new Bundle();
                bundle.putString("registration_id", (String) token.getResult());
                response.setResult(bundle);
            } else {
                response.setException(token.getException());
            }
        });
        return response;
    }
}
