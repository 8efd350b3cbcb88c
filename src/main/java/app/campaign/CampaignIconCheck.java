package app.campaign;

import android.content.Context;

import app.cache.FileCache;
import app.common.Logger2;
import app.common.Logger3;
import app.inapp.InAppContent;
import app.report.ErrorReporter;

/** Kind 0 reports a campaign whose icon is not cached; kind 1 reports a non-fatal error. */
public final class CampaignIconCheck extends n5.f_2 implements t5.c_2 {
    public final int kind;
    public final Object subject;
    public final Object argument;

    /**
     * Kind 0: subject is the manager, argument the content. Kind 1: subject is the exception,
     * argument a Context.
     */
    public CampaignIconCheck(Object obj, Object obj2, l5.e eVar, int i) {
        super(eVar);
        this.kind = i;
        this.subject = obj;
        this.argument = obj2;
    }

    @Override
    public final l5.e e(l5.e eVar) {
        switch (this.kind) {
            case 0:
                return new CampaignIconCheck((InAppCampaignManager) this.subject, (InAppContent) this.argument, eVar, 0);
            default:
                return new CampaignIconCheck((IllegalArgumentException) this.subject, (Context) this.argument, eVar, 1);
        }
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        int i = this.kind;
        switch (i) {
            case 0: {
                // Both kinds run a new instance from e() and complete synchronously with unit.
                CampaignIconCheck iconCheck = (CampaignIconCheck) e((l5.e) obj2);
                h5.o_2 unit = h5.o_2.a;
                iconCheck.g(unit);
                return unit;
            }
            default: {
                CampaignIconCheck errorCheck = (CampaignIconCheck) e((l5.e) obj2);
                h5.o_2 unit2 = h5.o_2.a;
                errorCheck.g(unit2);
                return unit2;
            }
        }
    }

    @Override
    public final Object g(Object obj) {
        switch (this.kind) {
            case 0: {
                androidx.fragment.app.A_2.G(obj);
                InAppCampaignManager inAppCampaignManager = (InAppCampaignManager) this.subject;
                Context context = (Context) inAppCampaignManager.context;
                InAppContent inAppContent = (InAppContent) this.argument;
                String str = inAppContent.icon;
                // An icon not found in the file cache is reported as INVALID_CAMPAIGN_ICON;
                // nothing is reported when it is cached.
                if (FileCache.INSTANCE.getCachedFile(context, str) == null) {
                    inAppCampaignManager.reportInAppFailed(inAppContent.notificationId, CampaignError.INVALID_CAMPAIGN_ICON, null);
                }
                return h5.o_2.a;
            }
            default: {
                androidx.fragment.app.A_2.G(obj);
                Logger2 logger2 = Logger3.logger;
                IllegalArgumentException exception = (IllegalArgumentException) this.subject;
                logger2.warn(exception, "non-fatal error");
                Context context2 = (Context) this.argument;
                // The error is both logged and sent with report level 3.
                ErrorReporter.send(context2, ErrorReporter.buildReport(context2, 3, exception));
                return h5.o_2.a;
            }
        }
    }
}
