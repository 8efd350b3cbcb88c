/*
 * Reports the result of a biometric prompt to page script. On success or error it mutates the JSON
 * object passed in: it sets success and, for error, adds a localized reason. It then evaluates
 * callbackName(...) with the JSON text as a quoted string argument. On failure it builds a fresh
 * object, classified by fingerprint hardware and enrollment state, and then works with the first
 * entry of prompts.
 */
package app.bridge2;

import app.auth.BiometricCallbackBase;

import android.hardware.fingerprint.FingerprintManager;
import android.util.Log;

import kr.co.wellevel.commerce.core.MainActivity;
import kr.co.wellevel.commerce.core.R;

import org.json.JSONObject;

public final class BiometricAuthCallback extends BiometricCallbackBase {

    public final MainActivity activity;
    public final String callbackName;
    public final String param;
    public final androidx.biometric.s_2 prompts[];
    /**
     * Shared by onSucceeded and onError; each put overwrites, so a later call replaces the success
     * value set by an earlier one.
     */
    public final JSONObject json;

    public BiometricAuthCallback(MainActivity activity, JSONObject json,
            String callbackName, String param,
            androidx.biometric.s_2 prompts[]) {
        this.activity = activity;
        this.json = json;
        this.callbackName = callbackName;
        this.param = param;
        this.prompts = prompts;
    }

    @Override
    public final void onSucceeded() {
        JSONObject j = json;
        try {
            j.put("success", true);
            MainActivity activity = this.activity;
            // quote turns the JSON text into a JavaScript string literal, so the page function
            // receives the JSON as a string to parse rather than as an object.
            activity.evaluateScript(this.callbackName + "(" + JSONObject.quote(j.toString()) + ");");
        } catch (Exception e) {
        }
    }

    @Override
    public final void onFailed() {
        MainActivity activity = this.activity;
        FingerprintManager fingerprintManager =
                (FingerprintManager)
                        activity.getSystemService("fingerprint");
        // With no fingerprint service, nothing is built or sent.
        if (fingerprintManager != null) {
            boolean isHardwareDetected = fingerprintManager.isHardwareDetected();
            boolean hasEnrolledFingerprints = fingerprintManager.hasEnrolledFingerprints();
            try {
                JSONObject j = new JSONObject();
                j.put("success", false);
                // Checks run in order: no hardware, then no enrolled fingerprints, then a plain
                // authentication failure, which puts its text under reason rather than message.
                if (!isHardwareDetected) {
                    j.put("code", "HARDWARE_UNAVAILABLE");
                    j.put("message", activity.getString(R.string.msg_not_support_device));
                } else if (!hasEnrolledFingerprints) {
                    j.put("code", "FINGERPRINT_DELETED");
                    j.put("message", "No fingerprints enrolled");
                } else {
                    j.put("code", "AUTHENTICATION_FAILED");
                    j.put("reason", activity.getString(R.string.biometric_failed));
                }
                String param = this.param;
                if (param != null) {
                    j.put("param", param);
                }
                // Only element 0 of prompts is read, and only at failure time, so it may be filled
                // in after this callback is built; when it is null the method ends with no log.
                androidx.biometric.s_2 prompt = this.prompts[0];
                if (prompt != null) {
                    androidx.fragment.app.E_2 fragmentManager = prompt.o;
                    if (fragmentManager != null) {
                        // Looks up the fragment by the tag androidx.biometric.BiometricFragment;
                        // if found, Q(3) is called and the method returns, otherwise an error is
                        // logged.
                        androidx.biometric.o_2 fragment =
                                (androidx.biometric.o_2)
                                        fragmentManager.w(
                                                "androidx.biometric.BiometricFragment");
                        if (fragment != null) {
                            fragment.Q(3);
                            return;
                        } else {
                            Log.e(
                                    "BiometricPromptCompat",
                                    "Unable to cancel authentication."
                                            + " BiometricFragment not"
                                            + " found.");
                            return;
                        }
                    }
                    // Reached only when the prompt's o field is null.
                    Log.e(
                            "BiometricPromptCompat",
                            "Unable to start authentication. Client"
                                    + " fragment manager was null.");
                }
            } catch (Exception e) {
                // JSON errors here are logged under MainActivity.TAG instead of being swallowed as
                // in the other callbacks.
                Log.e(MainActivity.TAG,
                                "Error creating JSON in onAuthenticationFailed: "
                                        + e.getMessage());
            }
        }
    }

    @Override
    public final void onError() {
        MainActivity activity = this.activity;
        JSONObject j = this.json;
        try {
            j.put("success", false);
            j.put("reason", activity.getString(R.string.biometric_failed));
            // Same call shape as onSucceeded, with success false.
            activity.evaluateScript(this.callbackName + "(" + JSONObject.quote(j.toString()) + ");");
        } catch (Exception e) {
        }
    }
}
