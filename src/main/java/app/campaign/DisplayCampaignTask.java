/*
 * A Runnable whose kind decides between showing an in-app campaign view on an activity and opening
 * a popup page. Kind 0 drops a repeat of the view already stored and resolves the campaign's type
 * code. It then either hands candidate 1 straight to the manager, or builds an InAppMessageView,
 * schedules removal of the old view and, when enabled, stores and attaches the new one. Any
 * failure resets the manager, reports a CampaignError and asks for a rematch. Kind 1 packs its
 * strings into an Intent for MainActivity's popup launcher.
 */
package app.campaign;

import app.bridge.MultiRoleAdapter;
import app.bridge2.WebAppInterface;
import app.buffer.ActionHelper;
import app.enums.EnumValues;
import app.inapp.InAppContent;
import app.logging.Logger3;
import app.reporting2.ReportHelper;
import app.util.MainThread;
import app.util3.ReflectionUtils;
import app.util4.BiometricCallbackBase;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;

import kr.co.wellevel.commerce.core.MainActivity;

import org.json.JSONObject;

/**
 * Kind 0 shows an in-app campaign; kind 1 opens a popup page in {@link MainActivity}.
 * The fields are shared by both kinds, see the constructors for what each one holds.
 */
public final class DisplayCampaignTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object campaign;
    public final Object host;
    public final String name;
    public final Object payload;
    public final boolean flag;

    public DisplayCampaignTask(InAppCampaignManager target, InAppContent campaign, Activity host, String name, JSONObject payload, boolean flag) {
        this.kind = 0;
        this.target = target;
        this.campaign = campaign;
        this.host = host;
        this.name = name;
        this.payload = payload;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        Object obj2 = this.host;
        Object obj3 = this.payload;
        Object obj4 = this.campaign;
        boolean z = this.flag;
        switch (i) {
            case 0: {
                InAppCampaignManager inAppCampaignManager = (InAppCampaignManager) obj;
                InAppContent inAppContent = (InAppContent) obj4;
                Activity activity = (Activity) obj2;
                String str = this.name;
                JSONObject jSONObject = (JSONObject) obj3;
                // enabled is read once here and used both to decide whether to attach and in the
                // final log.
                boolean enabled = inAppCampaignManager.enabled;
                try {
                    InAppMessageView inAppMessageView = (InAppMessageView) inAppCampaignManager.pendingCampaigns;
                    if (inAppMessageView != null) {
                        InAppContent message = inAppMessageView.message;
                        // A repeat is dropped only when flag is true and both notificationId and
                        // messageNo equal those of the stored view's message. With flag false the
                        // view is always rebuilt.
                        if (message != null && z && message.notificationId == inAppContent.notificationId && message.messageNo == inAppContent.messageNo) {
                            Logger3.logger.debug("display campaign but same: %s", message);
                            return;
                        }
                    }
                    int i2 = inAppContent.type;
                    // Scans the candidates from EnumValues.values(7) for the first one whose code
                    // equals inAppContent.type.
                    int[] types = EnumValues.values(7);
                    // 0 means that no known type has the campaign's type code
                    int matched = 0;
                    for (int candidate : types) {
                        if (EnumValues.code(candidate) == i2) {
                            matched = candidate;
                            break;
                        }
                    }
                    if (matched == 0) {
                        Logger3.logger.debug("display campaign but invalid type: %s", inAppContent);
                        return;
                    }
                    // Candidate 1 shows no view here; instead the manager is told the campaign was
                    // displayed on this activity, along with the type's code.
                    if (matched == 1) {
                        inAppCampaignManager.onCampaignDisplayed(activity, inAppContent.notificationId, EnumValues.code(matched));
                        return;
                    }
                    // The view gets the campaign rebuilt from its own JSON by
                    // ReflectionUtils.parseCampaign, and that rebuilt object is what the final log
                    // prints.
                    InAppContent a = ReflectionUtils.parseCampaign(inAppContent.toJson());
                    InAppMessageView inAppMessageView2 = new InAppMessageView(activity, a, str, jSONObject, (MultiRoleAdapter) inAppCampaignManager.retryTask);
                    inAppMessageView2.inflateMessage(z);
                    // -1 by -1 is MATCH_PARENT in both directions, so the view covers the content
                    // frame.
                    inAppMessageView2.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                    Handler handler = MainThread.handler;
                    // Removal of the previous view is scheduled before pendingCampaigns is
                    // replaced.
                    ActionHelper.runOnMainThread(new RemoveCampaignTask(inAppCampaignManager, 1));
                    // When the manager is disabled, the new view is inflated but neither stored
                    // nor attached.
                    if (enabled) {
                        inAppCampaignManager.pendingCampaigns = inAppMessageView2;
                        // android.R.id.content is the activity's content frame. If it is missing,
                        // the view stays stored in pendingCampaigns but is not attached.
                        ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                        if (viewGroup != null) {
                            viewGroup.addView((InAppMessageView) inAppCampaignManager.pendingCampaigns);
                        } else {
                            Logger3.logger.debug("attach in-app view but not content view: %s", activity);
                        }
                    }
                    Object[] objArr2 = {activity, a, Boolean.valueOf(enabled)};
                    Logger3.logger.debug("display campaign: %s, %s, visible: %b", objArr2);
                    return;
                } catch (Throwable th) {
                    long j = inAppContent.notificationId;
                    Object[] objArr3 = {Long.valueOf(j)};
                    Logger3.logger.error(th, "Exception in displaying campaign [%d].", objArr3);
                    Handler handler2 = MainThread.handler;
                    // Kind 0 removal cancels the timer and clears the current-campaign state
                    // before the failure is reported.
                    ActionHelper.runOnMainThread(new RemoveCampaignTask(inAppCampaignManager, 0));
                    String message = th.getMessage();
                    CampaignError[] errors = CampaignError.values();
                    int length2 = errors.length;
                    LinkedHashMap map = null;
                    CampaignError error = null;
                    int i4 = 0;
                    // Maps the exception message to the CampaignError whose key equals it. For
                    // example, the message display_campaign_error gives DISPLAY_CAMPAIGN_ERROR
                    // with a null map, while a null or unknown message matches nothing.
                    while (i4 < length2) {
                        if (errors[i4].key.equals(message)) {
                            error = errors[i4];
                            break;
                        }
                        i4++;
                    }
                    // Unmatched failures become DISPLAY_CAMPAIGN_EXCEPTION. Their details come
                    // from a report body built with code 2 when ReportHelper returns one, and stay
                    // null otherwise.
                    if (error == null) {
                        JSONObject report = ReportHelper.buildItemBody(activity, 2, new Exception("Exception in displaying campaign.", th));
                        error = CampaignError.DISPLAY_CAMPAIGN_EXCEPTION;
                        if (report != null) {
                            map = BiometricCallbackBase.jsonObjectToMap(report);
                        }
                    }
                    inAppCampaignManager.reportInAppFailed(j, error, map);
                    // After reporting, the manager is asked to rematch and display with the same
                    // id, name and JSON.
                    inAppCampaignManager.rematchAndDisplay(j, str, jSONObject);

                    return;
                }
            }
            default: {
                // Reads the fields back as the WebAppInterface and the strings that fill the
                // Intent extras.
                WebAppInterface webAppInterface = (WebAppInterface) obj;
                String title = (String) obj4;
                String popupName = (String) obj2;
                String param = (String) obj3;
                MainActivity mainActivity = webAppInterface.activity;
                Intent intent = new Intent(mainActivity, MainActivity.class);
                intent.putExtra("url", this.name);
                intent.putExtra("title", title);
                intent.putExtra("is_show_title_bar", z);
                intent.putExtra("name", popupName);
                intent.putExtra("param", param);
                // is_popup is always set to true on this path.
                intent.putExtra("is_popup", true);
                mainActivity.popupLauncher.launch(intent);
                return;
            }
        }
    }

    /**
     * Builds a kind 1 task. str goes to name (the url extra), str2 to campaign (title), z to flag
     * (title bar), str3 to host (popup name) and str4 to payload (param).
     */
    public DisplayCampaignTask(WebAppInterface webAppInterface, String str, String str2, boolean z, String str3, String str4) {
        this.kind = 1;
        this.target = webAppInterface;
        this.name = str;
        this.campaign = str2;
        this.flag = z;
        this.host = str3;
        this.payload = str4;
    }
}
