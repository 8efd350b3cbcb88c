// Stand-in for a library consent holder read by CallbackDispatcher.initIfEnabled, called under this renamed name.
package app.sdkcore;

import java.util.concurrent.atomic.AtomicBoolean;

public class ConsentManager {
    public static final ConsentManager INSTANCE = new ConsentManager();
    public static final AtomicBoolean consentFlag = new AtomicBoolean();

    public void init() {
    }
}
