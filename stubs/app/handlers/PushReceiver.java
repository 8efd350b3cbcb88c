// Stand-in for a sign-in SDK's code-exchange handler (renamed): validate, then success or error.
package app.handlers;

import android.os.Bundle;

import app.errors.PushException;

public abstract class PushReceiver {
    public abstract void validate(PushMessage request, Bundle values) throws PushException;

    public abstract void onSuccess(PushMessage request, Bundle values);

    public abstract void onError(PushMessage request, String type, String message, String code);
}
