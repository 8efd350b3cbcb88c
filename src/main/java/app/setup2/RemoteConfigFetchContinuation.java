package app.setup2;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import n5.b_2;

public final class RemoteConfigFetchContinuation extends b_2 {
    public Sdk sdk;
    public Application application;
    public ApplicationInfo appInfo;
    public Object result;
    public int label;
    public final Sdk owner;

    public RemoteConfigFetchContinuation(Sdk owner, b_2 completion) {
        super(completion);
        this.owner = owner;
    }

    // Stores the result, marks the call as resumed and re-enters the suspending function.
    @Override
    public final Object g(Object result) {
        this.result = result;
        // The OR sets only the sign bit and leaves the lower bits of label as they were.
        this.label |= 0x80000000;
        return Sdk.configureSuspend(this.owner, null, this);
    }
}
