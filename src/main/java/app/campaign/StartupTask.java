/*
 * Sends the device tokens of every push provider through TokenProviders on the AsyncTask
 * background thread once the task is executed.
 */
package app.campaign;

import android.content.Context;
import android.os.AsyncTask;

import app.callback.TokenProviders;

/** Run at each session start: logs the push device tokens of every provider into the profile. */
public final class StartupTask extends AsyncTask<Void, Void, Void> {
    public final Context context;
    public final int kind;

    public StartupTask(Context context, int kind) {
        // Keeps the application context, so the running task does not hold an activity.
        this.context = context.getApplicationContext();
        this.kind = kind;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        TokenProviders.logDeviceTokens(context);
        return null;
    }
}
