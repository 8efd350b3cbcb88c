package kr.co.wellevel.commerce.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import kr.co.wellevel.commerce.core.host.AppHost;
import kr.co.wellevel.commerce.core.host.HostedApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job 2 (tapping the app's push notification) and job 3 (a deep link): the link is opened in the page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class, shadows = AppHost.RecordingWebView.class)
public class LinkTest {
    /**
     * With HostedApplication as the configured application, this is the app instance the tests
     * deliver pushes to and read preferences and analytics from.
     */
    private final Context app = RuntimeEnvironment.getApplication();


    /**
     * JUnit runs this after every test, passed or failed, so the host is stopped even when an
     * assertion throws.
     */
    @After
    public void stop() {
        AppHost.stop();
    }

    /** The intent the notification of a data push with this link opens when tapped. */
    private Intent pushTapped(String title, String encodedLink) {
        // The appPushId "801" is what the later PushTest.event lookups match on as apppush_id, and
        // the link is given percent-encoded as a data push carries it.
        PushTest.deliver("title", title, "body", "Tap to see", "link", encodedLink, "appPushId", "801");
        // shadowOf reads the Intent wrapped by the notification's PendingIntent without sending
        // it, so the test decides how MainActivity receives it.
        return shadowOf(PushTest.shown(app, title).contentIntent).getSavedIntent();
    }

    /**
     * Cold start: MainActivity is started from the tap Intent itself. The encoded link decodes to
     * '/event/7?utm_source=push&utm_campaign=spring&appPushSettingNo=801', which becomes a
     * $nuxt.$router.push call, and utm_campaign "spring" becomes apppush_campaign on the
     * message_clicked event.
     */
    @Test
    @Config(instrumentedPackages = "link.cold")
    public void tappedPushOpensItsLinkInThePage() {
        Intent tapped = pushTapped("Spring sale", "%2Fevent%2F7%3Futm_source%3Dpush%26utm_campaign%3Dspring%26appPushSettingNo%3D801");
        MainActivity main = AppHost.startMain(tapped);
        AppHost.pageLoaded(main.webView);
        assertTrue(AppHost.RecordingWebView.LOADED.contains(
                "javascript:$nuxt.$router.push('/event/7?utm_source=push&utm_campaign=spring&appPushSettingNo=801');"));
        assertEquals("spring", PushTest.event(app, "message_clicked", "801").getString("apppush_campaign"));
    }

    /**
     * Warm start: MainActivity is already running from the launcher, so the tap arrives through
     * newIntent instead of a new activity.
     */
    @Test
    @Config(instrumentedPackages = "link.open")
    public void pushTappedWhileOpenHandsThePartnerLinkToThePage() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainActivity.class)).setup();
        // The start page must have begun loading before it is reported loaded; otherwise the later
        // link has no loaded page to go to.
        assertTrue(AppHost.runUntil(() -> controller.get().webView != null && controller.get().webView.getUrl() != null));
        AppHost.pageLoaded(controller.get().webView);
        controller.newIntent(pushTapped("Partner deal", "https://mall.example.com/partnerForward?linkID=12&detailUrl=https%3A%2F%2Fpartner.example%2Fitem%2F5&utm_source=partner&appPushSettingNo=801"));
        assertTrue(AppHost.RecordingWebView.LOADED.contains(
                "javascript:$nuxt.$fetchAppPartnerLinkData({linkID:12, link:\"https:\\/\\/partner.example\\/item\\/5\"});"));
        assertEquals("partner", PushTest.event(app, "message_clicked", "801").getString("apppush_source"));
    }

    @Test
    @Config(instrumentedPackages = "link.deep")
    public void deepLinkOpensMainActivityWithItsLink() {
        // redirectUrl decodes to '/goods/12?color=red', and the other query parameters are
        // appended to it, giving '/goods/12?color=red&utm_source=kakao&utm_campaign=may'.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("wellevel://open?redirectUrl=%2Fgoods%2F12%3Fcolor%3Dred&utm_source=kakao&utm_campaign=may"));
        ResolveInfo target = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);
        MainActivity main = AppHost.startMain(link.setClassName(app, target.activityInfo.name));
        AppHost.pageLoaded(main.webView);
        assertTrue(AppHost.RecordingWebView.LOADED.contains(
                "javascript:$nuxt.$router.push('/goods/12?color=red&utm_source=kakao&utm_campaign=may');"));
        // A deep link has no appPushId, so the event is matched by the string "null" as its
        // apppush_id.
        assertEquals("kakao", PushTest.event(app, "message_clicked", "null").getString("apppush_source"));
    }

    @Test
    @Config(instrumentedPackages = "link.deep.none")
    public void deepLinkWithoutRedirectUrlOpensOnlyTheStartPage() {
        MainActivity main = AppHost.startMain(new Intent(Intent.ACTION_VIEW, Uri.parse("wellevel://open?utm_source=kakao")).setClass(app, MainActivity.class));
        AppHost.pageLoaded(main.webView);
        // Each loaded entry is also the assertion message, so a failure shows which load had the
        // router push.
        for (String loaded : AppHost.RecordingWebView.LOADED) assertFalse(loaded, loaded.contains("$router.push"));
        // "" is both the default and the expected value, so this passes whether fcm_link was never
        // written or was written empty.
        assertEquals("", app.getSharedPreferences("fcm", Context.MODE_PRIVATE).getString("fcm_link", ""));
    }
}
