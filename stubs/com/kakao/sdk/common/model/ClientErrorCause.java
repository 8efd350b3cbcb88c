// Stand-in for a renamed Play services / Kakao SDK class as app.ipc.ServiceCallbackHandler calls it:
// only the called members (host services: they hold state and do the framework calls, nothing more).
package com.kakao.sdk.common.model;

public enum ClientErrorCause {
    Cancelled,
    IllegalState,
    Unknown
}
