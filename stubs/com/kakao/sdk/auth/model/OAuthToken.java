// Stand-in for the Kakao SDK's login token (com.kakao.sdk.auth.model.OAuthToken), a sign-in host
// service's answer.
package com.kakao.sdk.auth.model;

public class OAuthToken {
    public final String accessToken;

    public OAuthToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /** getAccessToken under its obfuscated name. */
    public String a() {
        return accessToken;
    }
}
