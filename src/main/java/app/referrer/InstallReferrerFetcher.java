/*
 * Connects to the Play Install Referrer service and reads the referrer string when the setup
 * callback reports OK. It ends the connection, and only then passes a non-null referrer to the
 * listener. Any other response code, or a read that throws, is logged and ends with no callback.
 */
package app.referrer;

import android.content.Context;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import app.logging.Logger3;
import kotlin.jvm.functions.Function1;

/** Reads the Play install referrer once through the Install Referrer library. */
public final class InstallReferrerFetcher {
    public final InstallReferrerClient client;

    public InstallReferrerFetcher(Context context) {
        // The client is built once per fetcher; each call to start opens a new connection on it.
        this.client = InstallReferrerClient.newBuilder(context).build();
    }

    /** Hands the referrer to the listener; a referrer that cannot be read is not handed on. */
    public void start(Function1 listener) {
        client.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                String referrer = null;
                if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    try {
                        referrer = client.getInstallReferrer().getInstallReferrer();
                    } catch (Throwable th) {
                        Logger3.logger.error(th, "read install referrer failed");
                    }
                } else {
                    Logger3.logger.debug("install referrer not available: %d", responseCode);
                }
                // The connection is ended in every setup outcome before the listener runs, so the
                // listener is called with the client already disconnected.
                client.endConnection();
                if (referrer != null) {
                    listener.invoke(referrer);
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
                // A disconnect is only logged; nothing retries, and the listener is not called
                // from here.
                Logger3.logger.debug("install referrer service disconnected");
            }
        });
    }
}
