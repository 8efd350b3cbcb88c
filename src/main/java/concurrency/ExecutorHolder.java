/*
 * Initializes the SDK core on demand. prepare passes the context's Application to SdkCore.init
 * only while the core has none, so calls after the first do nothing.
 */
package concurrency;

import android.app.Application;
import android.content.Context;

import app.setup2.SdkCore;

/** Makes sure the SDK has its Application before a page calls into it. */
public final class ExecutorHolder {
    public final int kind;

    public ExecutorHolder(int kind) {
        this.kind = kind;
    }

    public void prepare(Context context) {
        if (SdkCore.instance.application == null) {
            SdkCore.init((Application) context.getApplicationContext(), null);
        }
    }
}
