// Stand-in for the Kakao SDK's app info (com.kakao.sdk.common.model.ApplicationContextInfo), a
// sign-in host service's settings: the app's context, native app key and login redirect scheme.
package com.kakao.sdk.common.model;

import android.content.Context;

public class ApplicationContextInfo {
    public final Context context;
    public final String appKey;
    public final String customScheme;

    public ApplicationContextInfo(Context context, String appKey, String customScheme) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appKey = appKey;
        this.customScheme = customScheme;
    }
}
