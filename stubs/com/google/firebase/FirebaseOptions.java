// Stand-in for com.google.firebase.FirebaseOptions (a host service's settings): the ids FirebaseApp
// read from the app's resources.
package com.google.firebase;

public final class FirebaseOptions {
    public final String applicationId;
    public final String gcmSenderId;
    public final String projectId;
    public final String apiKey;

    public FirebaseOptions(String applicationId, String gcmSenderId, String projectId, String apiKey) {
        this.applicationId = applicationId;
        this.gcmSenderId = gcmSenderId;
        this.projectId = projectId;
        this.apiKey = apiKey;
    }
}
