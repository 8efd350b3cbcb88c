/*
 * Each delegate returns a device token through TokenProvider.getToken. The Fcm delegate ignores
 * the config map and casts its result to a String, and Companion is a plain object.
 */
package app.callback;

import java.util.Map;

import com.google.firebase.messaging.FirebaseMessaging;

import app.token.TokenProvider;

/** A push provider whose device token the SDK logs; FCM is the one this app has. */
public abstract class PushDelegate implements TokenProvider {
    public static final Object Companion = new Object();

    /** FCM: the registration token of Firebase Messaging (blocks until it is known). */
    public static final class Fcm extends PushDelegate {
        @Override
        public String getToken(Map config) {
            return (String) FirebaseMessaging.c().e().getResult();
        }
    }
}
