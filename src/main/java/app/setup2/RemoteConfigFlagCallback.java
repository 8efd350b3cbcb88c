package app.setup2;

import analytics.config.RemoteConfig;

import h5.o_2;

import l5.l_2;

import logging.Logger;

import t5.b_2;

import u5.k_2;
import u5.m_2;

public final class RemoteConfigFlagCallback extends m_2 implements b_2 {
    public final int mode;
    public final l_2 continuation;

    public RemoteConfigFlagCallback(l_2 continuation, int mode) {
        super(1);
        this.mode = mode;
        this.continuation = continuation;
    }

    // Mode 0 resumes with true once the config is fetched, any other mode resumes with false on failure.
    @Override
    public final Object c(Object obj) {
        // mode is fixed per instance and decides the cast: 0 expects a RemoteConfig and any other
        // value a Throwable. A mismatched argument throws ClassCastException.
        switch (this.mode) {
            case 0:
                k_2.f((RemoteConfig) obj, "it");
                Logger.logger.log("remote config fetched");
                this.continuation.d(Boolean.TRUE);
                break;
            default:
                Throwable error = (Throwable) obj;
                Logger.logger.logError(error, "fetch remote config failed");
                this.continuation.d(Boolean.FALSE);
                break;
        }
        return o_2.a;
    }
}
