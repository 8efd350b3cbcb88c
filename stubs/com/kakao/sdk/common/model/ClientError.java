// Stand-in for a renamed Play services / Kakao SDK class as app.ipc.ServiceCallbackHandler calls it:
// only the called members (host services: they hold state and do the framework calls, nothing more).
package com.kakao.sdk.common.model;

public class ClientError extends RuntimeException {
    public final ClientErrorCause reason;

    public ClientError(ClientErrorCause reason, String message) {
        super(message);
        this.reason = reason;
    }
}
