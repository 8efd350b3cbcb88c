/*
 * Receives a string and discards it, for calls that require a ValueCallback whose result is not
 * needed.
 */
package app.bridge2;

import android.webkit.ValueCallback;

public final class NullValueCallback implements ValueCallback<String> {

    @Override
    public final void onReceiveValue(String s) {
        // The result is ignored.
    }
}
