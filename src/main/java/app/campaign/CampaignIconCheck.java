/*
 * Runs one of two short coroutine bodies chosen by kind, both of which finish without suspending.
 * Kind 0 looks up a campaign's icon in FileCache through the manager's context. It reports
 * INVALID_CAMPAIGN_ICON for that campaign when no cached file exists. Kind 1 logs an
 * IllegalArgumentException as a warning and sends it as a report item built by ReportHelper.
 */
package app.campaign;

import android.content.Context;

import app.cache.FileCache;
import app.inapp.InAppContent;
import app.logging.Logger3;
import app.reporting2.ReportHelper;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/** Kind 0 reports a campaign whose icon is not cached; kind 1 reports a non-fatal error. */
public final class CampaignIconCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 selects the icon check; any other value selects the error report, which create rebuilds as
     * kind 1.
     */
    public final int kind;
    /**
     * For kind 0, subject is the InAppCampaignManager and argument is the InAppContent. For kind
     * 1, subject is the IllegalArgumentException and argument is the Context.
     */
    public final Object subject;
    public final Object argument;

    public CampaignIconCheck(Object obj, Object obj2, Continuation eVar, int i) {
        super(2, eVar);
        this.kind = i;
        this.subject = obj;
        this.argument = obj2;
    }

    @Override
    public final Continuation create(Object value, Continuation eVar) {
        switch (this.kind) {
            case 0:
                return new CampaignIconCheck((InAppCampaignManager) this.subject, (InAppContent) this.argument, eVar, 0);
            default:
                return new CampaignIconCheck((IllegalArgumentException) this.subject, (Context) this.argument, eVar, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        switch (i) {
            case 0: {
                CampaignIconCheck iconCheck = (CampaignIconCheck) create(obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                iconCheck.invokeSuspend(unit);
                return unit;
            }
            default: {
                CampaignIconCheck errorCheck = (CampaignIconCheck) create(obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                errorCheck.invokeSuspend(unit2);
                return unit2;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0: {
                ResultKt.throwOnFailure(obj);
                InAppCampaignManager inAppCampaignManager = (InAppCampaignManager) this.subject;
                Context context = (Context) inAppCampaignManager.context;
                InAppContent inAppContent = (InAppContent) this.argument;
                String str = inAppContent.icon;
                // A cached icon produces no call at all; only a missing one is reported, with a
                // null details map.
                if (FileCache.INSTANCE.getCachedFile(context, str) == null) {
                    inAppCampaignManager.reportInAppFailed(inAppContent.notificationId, CampaignError.INVALID_CAMPAIGN_ICON, null);
                }
                return Unit.INSTANCE;
            }
            default: {
                ResultKt.throwOnFailure(obj);
                Logger3 logger2 = Logger3.logger;
                IllegalArgumentException exception = (IllegalArgumentException) this.subject;
                logger2.warn(exception, "non-fatal error");
                Context context2 = (Context) this.argument;
                // The item body is built from the same Context with code 3 and the exception, then
                // sent through that context.
                ReportHelper.sendItem(context2, ReportHelper.buildItemBody(context2, 3, exception));

                return Unit.INSTANCE;
            }
        }
    }
}
