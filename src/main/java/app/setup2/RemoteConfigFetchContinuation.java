/*
 * Coroutine continuation for SdkCore.configureSuspend that holds the owning SdkCore along with
 * public sdk, application, appInfo, result and label fields. On resumption, invokeSuspend records
 * the result, sets the top bit of label and calls configureSuspend again with the stored
 * application and itself.
 */
package app.setup2;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RemoteConfigFetchContinuation extends ContinuationImpl {
    public SdkCore sdk;
    public Application application;
    public ApplicationInfo appInfo;
    public Object result;
    public int label;
    public final SdkCore owner;

    public RemoteConfigFetchContinuation(SdkCore owner, Continuation<Object> completion) {
        super(completion);
        this.owner = owner;
    }

    // Stores the result, marks the call as resumed and re-enters the suspending function.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return SdkCore.configureSuspend(this.owner, this.application, this);
    }
}
