// Stand-in for com.google.firebase.FirebaseCommonRegistrar (Firebase host library): only the
// obfuscated safe-value helper the code calls, a(value) = the value with ' ' and '/' made '_'.
package com.google.firebase;

public class FirebaseCommonRegistrar {
    public static String a(String value) {
        return value.replace(' ', '_').replace('/', '_');
    }
}
