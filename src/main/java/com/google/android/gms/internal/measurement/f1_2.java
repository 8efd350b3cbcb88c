/*
 * One listener type whose fields n and o change meaning with kind. Each constructor fixes the kind
 * and fills n and o. Each method assumes the kind it was built for and casts n or o without
 * checking. The remote-config path runs from fetchAndActivate's completion into onComplete, which
 * reads three keys and calls back into the activity. Kind 19 depends on a kind-18 instance,
 * because d() delegates to that instance's b(). Kind 44 wraps its Signature in an OutputStream so
 * that streamed bytes update the verifier.
 */
package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kr.co.wellevel.commerce.core.BaseActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;

/**
 * One class for several small roles (merged under one name), chosen by kind; n and o hold what
 * the role works on.
 * <ul>
 * <li>40, the start gate's remote-config listener: when fetchAndActivate completes, it reads
 * health_ok, start_url and maintenance_url (the fetched values, else the in-app defaults) and hands
 * them to the activity, which goes on with the start.</li>
 * <li>41, MainActivity's push receiver: a queue on the main thread for the sign-in requests the
 * page makes; o keeps the pending one, which the sign-in result is reported to.</li>
 * <li>18, the SDK's location source: n the context, o its LocationManager; b(permission) tells
 * whether a permission is granted.</li>
 * <li>19, the SDK's geofencing check over a kind-18 source n: d() tells whether fine location is
 * granted.</li>
 * <li>42, the TLS back end's RSA encryptor for a certificate's key (app.tls.TaggedHolder): n the crypto
 * (CryptoManager), o the RSA public key; never run by the app's jobs.</li>
 * <li>43, Tink's keyset reader over shared preferences (CryptoManager, app.crypto.keyset.SessionStore):
 * n the keyset's preference name, o the preferences; C() reads the keyset's bytes.</li>
 * <li>44, the TLS back end's signature verifier (CryptoManager.createRsaVerifier): n the Signature, o an
 * OutputStream that feeds it; never run by the app's jobs.</li>
 * </ul>
 */
public final class f1_2 implements OnCompleteListener {
    /**
     * Final, so an instance never changes role after construction.
     */
    public final int kind;
    public Object n;
    public Object o;

    public f1_2(Activity activity, FirebaseRemoteConfig config) {
        kind = 40;
        n = activity;
        o = config;
    }

    public f1_2(Context context) {
        kind = 41;
        n = context;
    }

    /**
     * Stores the caller's kind (18 for the location source) and puts the location system service
     * in o.
     */
    public f1_2(Context context, int kind) {
        this.kind = kind;
        n = context;
        o = context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * The source must come from the Context-and-kind constructor, because d() casts n to f1_2 and
     * calls b on that source's Context.
     */
    public f1_2(Context context, f1_2 source) {
        kind = 19;
        n = source;
        o = context;
    }

    /**
     * The boolean only gives this constructor its own signature; only crypto and rsaKey are kept.
     */
    public f1_2(Object crypto, java.security.PublicKey rsaKey, boolean unused) {
        kind = 42;
        n = crypto;
        o = rsaKey;
    }

    public f1_2(Context context, String keysetName, String prefFileName) {
        kind = 43;
        n = keysetName;
        // A null file name uses the app's default shared preferences; otherwise a private file of
        // that name is opened. Both go through the application context, so no activity is held.
        o = prefFileName == null ? android.preference.PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext())
                : context.getApplicationContext().getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
    }

    public f1_2(java.security.Signature signature) {
        kind = 44;
        n = signature;
        // Everything written to this stream is fed to the signature, so a caller can stream the
        // signed data without buffering it.
        o = new java.io.OutputStream() {
            @Override
            public void write(int b) throws java.io.IOException {
                // The single-byte write goes through the array write, so both paths reach
                // signature.update.
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] bytes, int offset, int length) throws java.io.IOException {
                try {
                    signature.update(bytes, offset, length);
                } catch (java.security.SignatureException e) {
                    // OutputStream.write may only throw IOException, so the SignatureException
                    // thrown by an uninitialised Signature is wrapped in one.
                    throw new java.io.IOException(e);
                }
            }
        };
    }

    /** Kind 43: the keyset's bytes, stored hex-encoded under n. */
    public byte[] C() throws java.io.FileNotFoundException, java.io.CharConversionException {
        // A missing key gives null, which becomes FileNotFoundException, so callers treat an
        // absent keyset like an absent file.
        String hex = ((android.content.SharedPreferences) o).getString((String) n, null);
        if (hex == null) {
            throw new java.io.FileNotFoundException("no keyset stored under " + n);
        }
        try {
            return com.google.crypto.tink.subtle.Hex.decode(hex);
        } catch (IllegalArgumentException e) {
            // Text that Hex.decode rejects, such as odd-length or non-hex text, is reported as
            // CharConversionException, which is an IOException subtype.
            throw new java.io.CharConversionException("the keyset stored under " + n + " is not hex");
        }
    }

    public boolean b(String permission) {
        // Needs n to be a Context, so it only works for the location-source kind; it is true only
        // when the permission is granted right now.
        return ((Context) n).checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean d() {
        // Kind 19 only: the answer comes from the wrapped source and so reflects that source's
        // Context.
        return ((f1_2) n).b("android.permission.ACCESS_FINE_LOCATION");
    }

    @Override
    public void onComplete(Task task) {
        FirebaseRemoteConfig config = (FirebaseRemoteConfig) o;
        // A failed fetch is only logged; the activity is still called, so the start never waits on
        // a successful fetch.
        Log.d("RemoteConfig", "Config params updated: " + (task.isSuccessful() ? task.getResult() : task.getException()));
        ((BaseActivity) n).applyRemoteConfig(config.getBoolean("health_ok"),
                emptyToNull(config.getString("start_url")), emptyToNull(config.getString("maintenance_url")));
    }

    private static String emptyToNull(String value) {
        // An unset or empty value becomes null, so the activity only has to test for null.
        return TextUtils.isEmpty(value) ? null : value;
    }

    /** Queues a sign-in request; it stays pending (o) until its result is reported. */
    public void enqueue(Runnable request) {
        // o is overwritten each time, so when several requests are queued before a result, only
        // the latest one is remembered.
        o = request;
        // Posting to a main-looper handler runs the request on the main thread after the current
        // message, even when enqueue itself is called on the main thread.
        new Handler(Looper.getMainLooper()).post(request);
    }
}
