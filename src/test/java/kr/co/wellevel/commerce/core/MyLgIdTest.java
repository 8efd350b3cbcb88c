/*
 * Follows the LG ID sign-in round trip across three activities. openSignIn starts MainActivity,
 * makes the page call showCertMyLGId, captures the for-result Intent in request and builds
 * ActivityMyLgId from it. browserCallback plays the browser's mylgid: redirect through
 * ExternalLinkActivity and hands what it starts to the waiting sign-in screen. returnResult then
 * gives the sign-in screen's result back to MainActivity with the original request. The outcome is
 * either a POST in LOADED or a failure JSON answered to the page's callback. The fields main and
 * request are shared state, valid only after openSignIn.
 */
package kr.co.wellevel.commerce.core;

import static kr.co.wellevel.commerce.core.host.AppHost.answer;
import static kr.co.wellevel.commerce.core.host.AppHost.callPage;
import static kr.co.wellevel.commerce.core.host.AppHost.returnResult;
import static kr.co.wellevel.commerce.core.host.AppHost.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;

import com.wellevel.mylgid.activity.ActivityMyLgId;
import com.wellevel.mylgid.activity.ExternalLinkActivity;

import kr.co.wellevel.commerce.core.host.AppHost;
import kr.co.wellevel.commerce.core.host.HostedApplication;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPackageManager;

import java.nio.charset.StandardCharsets;

/**
 * LG ID sign-in from the page: showCertMyLGId → ActivityMyLgId (Custom Tab) → the browser's mylgid: callback through
 * ExternalLinkActivity → the result back in MainActivity, which posts it into the web view or answers a failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class, shadows = AppHost.RecordingWebView.class)
public class MyLgIdTest {
    private static final String SHOW = "{\"options\":{\"path\":\"https://login.example/cert\",\"site\":\"mall\"},"
            + "\"callback\":{\"name\":\"onLgId\",\"param\":\"g\"}}";

    /**
     * Set by openSignIn; later steps post the result into this activity.
     */
    private MainActivity main;
    /**
     * The for-result Intent MainActivity started; returnResult needs it to match the result to
     * that request.
     */
    private Intent request;

    /**
     * ActivityMyLgId keeps instanceCount and result in static fields, which outlive a single test
     * within the same sandbox, so each test starts from zero.
     */
    @Before
    public void freshProcess() {
        // A new process: no sign-in screen alive, none finished lately.
        ActivityMyLgId.instanceCount.set(0);
        ActivityMyLgId.result.timestamp = 0;
    }

    @After
    public void stop() {
        AppHost.stop();
    }

    /** Chrome, with its Custom Tabs service, as the device's browser. */
    private static void installChrome() {
        // Registers Chrome both as the resolver of a browsable http VIEW intent and as the package
        // offering the Custom Tabs service. Without both, the sign-in screen finds no supported
        // browser, as in withoutASupportedBrowserTheStoreOffersChrome.
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.android.chrome";
        browser.activityInfo.name = "com.google.android.apps.chrome.Main";
        packages.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW).addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.fromParts("http", "", null)), browser);
        ResolveInfo tabs = new ResolveInfo();
        tabs.serviceInfo = new ServiceInfo();
        tabs.serviceInfo.packageName = "com.android.chrome";
        tabs.serviceInfo.name = "org.chromium.chrome.browser.customtabs.CustomTabsConnectionService";
        packages.addResolveInfoForIntent(new Intent("android.support.customtabs.action.CustomTabsService")
                .setPackage("com.android.chrome"), tabs);
    }

    /** The page asks for the sign-in; the sign-in screen starts and opens its Custom Tab (or its dialog). */
    private ActivityController<ActivityMyLgId> openSignIn() {
        main = startMain();
        callPage(main, "showCertMyLGId", SHOW);
        // Pops the activity MainActivity started for a result, which is the sign-in screen's
        // launch Intent.
        request = shadowOf(main).getNextStartedActivityForResult().intent;
        // setup runs create, start and resume, during which the sign-in screen opens its tab or,
        // with no browser, its dialog.
        return Robolectric.buildActivity(ActivityMyLgId.class, request).setup();
    }

    /** The browser's redirect to mylgid:, handed to the waiting sign-in screen through ExternalLinkActivity. */
    private static void browserCallback(ActivityController<ActivityMyLgId> signIn, Uri callback) {
        // It finishes in onCreate, so the system runs no more of its life cycle.
        Activity link = Robolectric.buildActivity(ExternalLinkActivity.class, new Intent(Intent.ACTION_VIEW, callback)).create().get();
        assertTrue(link.isFinishing());
        // newIntent delivers the forwarded Intent to the existing sign-in screen rather than
        // creating a new one.
        signIn.newIntent(shadowOf(link).getNextStartedActivity());
    }

    private JSONObject failure() throws Exception {
        // Reads the page's latest answer to the onLgId callback as JSON; each call parses it
        // again.
        return new JSONObject(answer("onLgId"));
    }

    @Test
    public void signInPostsTheRedirectIntoThePage() {
        installChrome();
        ActivityController<ActivityMyLgId> signIn = openSignIn();
        // The site option is appended as a query to the path from SHOW.
        assertEquals("https://login.example/cert?site=mall", request.getStringExtra(ActivityMyLgId.EXTRA_MYLGID_URL));
        Intent tab = shadowOf(signIn.get()).getNextStartedActivityForResult().intent;
        assertEquals("com.android.chrome", tab.getPackage());
        // The tab's URL adds mobwebflag=mobapp and this app's package name, and the tab is pinned
        // to Chrome's package.
        assertEquals("https://login.example/cert?site=mall&mobwebflag=mobapp&packagename=" + main.getPackageName(), tab.getDataString());

        String redirect = Base64.encodeToString("https://mall.example.com/auth/lgid?code=c1".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        browserCallback(signIn, new Uri.Builder().scheme("mylgid").authority("callback")
                .appendQueryParameter("redirect_url", redirect).build());
        assertTrue(signIn.get().isFinishing());
        returnResult(main, request, signIn.get());
        assertTrue(AppHost.RecordingWebView.LOADED.contains("POST https://mall.example.com/auth/lgid code=c1"));
    }

    @Test
    public void closedTabAnswersAFailure() throws Exception {
        installChrome();
        ActivityController<ActivityMyLgId> signIn = openSignIn();
        Intent tab = shadowOf(signIn.get()).getNextStartedActivityForResult().intent;
        // The screen is paused and stopped as when the tab covers it. A RESULT_CANCELED with no
        // mylgid: callback stands for a closed tab, and resuming then makes it finish.
        signIn.pause().stop();
        shadowOf(signIn.get()).receiveResult(tab, Activity.RESULT_CANCELED, null);
        signIn.restart().start().resume();
        assertTrue(signIn.get().isFinishing());
        returnResult(main, request, signIn.get());
        assertEquals("fail", failure().getString("result"));
        // The failure carries the "g" param from SHOW's callback back to the page.
        assertEquals("g", failure().getString("param"));
    }

    @Test
    public void callbackWithoutARedirectAnswersAFailure() throws Exception {
        installChrome();
        ActivityController<ActivityMyLgId> signIn = openSignIn();
        // A callback with no redirect_url, here only usim_terms_yn=N, still finishes the sign-in
        // screen but answers a failure.
        browserCallback(signIn, Uri.parse("mylgid://callback?usim_terms_yn=N"));
        returnResult(main, request, signIn.get());
        assertEquals("fail", failure().getString("result"));
    }

    @Test
    public void withoutASupportedBrowserTheStoreOffersChrome() throws Exception {
        // Without installChrome no browser resolves, so the sign-in screen shows a dialog. button1
        // is its positive button, and idling the main looper lets the click start the store page
        // for Chrome.
        ActivityController<ActivityMyLgId> signIn = openSignIn();
        AppHost.dialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.android.chrome", shadowOf(signIn.get()).getNextStartedActivity().getDataString());
        assertTrue(signIn.get().isFinishing());
        returnResult(main, request, signIn.get());
        assertEquals("fail", failure().getString("result"));
    }
}
