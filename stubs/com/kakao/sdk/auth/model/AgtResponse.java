// Stand-in for the Kakao SDK's AGT response (com.kakao.sdk.auth.model.AgtResponse), a sign-in host
// service's answer.
package com.kakao.sdk.auth.model;

public class AgtResponse {
    public final String agt;

    public AgtResponse(String agt) {
        this.agt = agt;
    }

    /** getAgt under its obfuscated name. */
    public String a() {
        return agt;
    }
}
