/*
 * A Function1 used as the install-referrer listener. invoke wraps the referrer in a JSON object
 * under install_referrer, passes it to DataCollector.updateUserDetails, then sets a boolean
 * preference recording that it was stored. Errors are logged and swallowed, and invoke always
 * returns Unit.
 */
package app.lambda;

import org.json.JSONObject;

import app.campaign.SdkUtils;
import app.config.ContextHolder;
import app.events.DataCollector;
import app.logging.Logger3;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kind 12: gets the install referrer read by the fetcher, adds it to the user details sent with
 * the events and marks it as collected ("install_referrer_updated").
 */
public final class LambdaAction implements Function1 {
    public final Object source;
    public final DataCollector collector;
    public final ContextHolder holder;
    public final int kind;

    public LambdaAction(Object source, DataCollector collector, ContextHolder holder, int kind) {
        this.source = source;
        this.collector = collector;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object referrer) {
        try {
            collector.updateUserDetails(new JSONObject().put("install_referrer", referrer));
            // The flag is set only after updateUserDetails returns without throwing, so a failed
            // update leaves it unset.
            SdkUtils.setBooleanPreference(holder.context, "install_referrer_updated", true);
        } catch (Throwable th) {
            Logger3.logger.error(th, "update install referrer failed");
        }
        return Unit.INSTANCE;
    }
}
