// Stand-in for a sign-in SDK's login method handler (renamed): validate the result, then complete.
package app.handlers;

import android.os.Bundle;

import app.errors.PushException;

public abstract class PushHandler {
    public abstract void validate(PushMessage request, Bundle values) throws PushException;

    public abstract void complete(PushMessage request, Bundle values, PushException error);
}
