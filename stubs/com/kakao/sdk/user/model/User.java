// Stand-in for the Kakao SDK's user (com.kakao.sdk.user.model.User), a sign-in host service's
// answer: the Kakao member id.
package com.kakao.sdk.user.model;

public class User {
    public final Long id;

    public User(Long id) {
        this.id = id;
    }

    /** getId under its obfuscated name. */
    public Long a() {
        return id;
    }
}
