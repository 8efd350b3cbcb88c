/*
 * Drives MainActivity under Robolectric through AppHost, which starts it, advances the clock,
 * fakes page calls and records every WebView load in RecordingWebView.LOADED. The tests cover a
 * launcher start: a splash curtain, then the start page with the "connect" bridge, the app's user
 * agent, an ad-id cookie and the stored Firebase installation id. They also cover a remote-config
 * health flag that swaps in a notice page, a saved auto-login that sends a linked start to the
 * site login, and the first-start consent panel. startPage gives the URL the app is expected to
 * load first.
 */
package kr.co.wellevel.commerce.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.bridge2.WebAppInterface;
import app.drawable.AnimatedDrawable;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.remoteconfig.RemoteConfigConsole;

import kr.co.wellevel.commerce.core.host.AppHost;
import kr.co.wellevel.commerce.core.host.HostedApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** MainActivity, the shop's WebView screen, from the launcher and the other starts the system gives it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class, shadows = AppHost.RecordingWebView.class)
public class MainScreenTest {
    @After
    public void stop() {
        AppHost.stop();
    }

    /**
     * The expected start URL is R.string.url_start, a "?", then R.string.mquery_default.
     */
    private static String startPage(MainActivity activity) {
        return activity.getString(R.string.url_start) + "?" + activity.getString(R.string.mquery_default);
    }

    @Test
    public void launcherShowsTheSplashThenTheStartPageInTheAppsWebView() {
        // Right after start, before any clock time passes, the curtain is up with the animated
        // splash and the version label is hidden.
        MainActivity activity = AppHost.startMain();
        View curtain = activity.findViewById(R.id.curtain);
        assertEquals(View.VISIBLE, curtain.getVisibility());
        assertTrue(((ImageView) activity.findViewById(R.id.splash)).getDrawable() instanceof AnimatedDrawable);
        assertEquals(View.GONE, activity.findViewById(R.id.app_version).getVisibility());

        WebView web = activity.webView;
        assertEquals(startPage(activity), web.getUrl());
        assertTrue(shadowOf(web).getJavascriptInterface("connect") instanceof WebAppInterface);
        // The app appends " android_app <business_name>:3.0.9" to the WebView's own user agent, so
        // only the suffix is compared.
        assertTrue(web.getSettings().getUserAgentString().endsWith(" android_app " + activity.getString(R.string.business_name) + ":3.0.9"));
        // The ad id stored as __ADID in secure prefs is the same value set as the DC_IDFA_ADID
        // cookie for R.string.url_cookie.
        String adId = activity.getSecurePrefs().getString("__ADID", null);
        assertNotNull(adId);
        assertEquals("DC_IDFA_ADID=" + adId, CookieManager.getInstance().getCookie(activity.getString(R.string.url_cookie)));
        // Three seconds of clock time let the installation id arrive and be stored as __ID, and
        // let the curtain drop. The consent panel then shows, since this is a first start.
        AppHost.run(Duration.ofSeconds(3));
        assertEquals(FirebaseInstallations.getInstance().getId().getResult(), activity.getSecurePrefs().getString("__ID", null));
        assertEquals(View.GONE, curtain.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.permission_confirm_panel).getVisibility());

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_layout);
        // A 600-unit pull must cause exactly one reload, and the refresh spinner must be stopped
        // afterwards rather than left spinning.
        AppHost.pullToRefresh(swipe, 600);
        assertEquals(1, shadowOf(web).getReloadInvocations());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void remoteConfigNotHealthyShowsTheNoticePage() {
        // The flag is published before the start so the activity sees it at launch. It then loads
        // R.string.start_url, a different resource from url_start, and the normal start page is
        // never loaded.
        RemoteConfigConsole.publish("health_ok", "false");
        MainActivity activity = AppHost.startMain();
        assertEquals(activity.getString(R.string.start_url), activity.webView.getUrl());
        assertFalse(AppHost.RecordingWebView.LOADED.contains(startPage(activity)));
    }

    @Test
    public void autoLoginSavedByThePageLeadsALinkedStartToTheSiteLogin() {
        MainActivity first = AppHost.startMain();
        // The page saves isAutoLogin "true" and an AUTO_LOGIN_OBJ holding SITE_DOMAIN shop, TOKEN
        // t-1, MEMBER_NO 7 and DEVICE_KEY dk. These preferences persist into the second start.
        AppHost.callPage(first, "setPreference", "{\"options\":{\"key\":\"isAutoLogin\",\"val\":\"true\"}}");
        AppHost.callPage(first, "setPreference",
                "{\"options\":{\"key\":\"AUTO_LOGIN_OBJ\",\"val\":\"SITE_DOMAIN(*&shop^&*TOKEN(*&t-1^&*MEMBER_NO(*&7^&*DEVICE_KEY(*&dk\"}}");

        // With auto-login saved, a start carrying a "url" extra opens the site's loginApp page
        // (host beginning with the same "shop") instead of the extra's URL. After that page loads,
        // $$appAutoLogin receives token, member number and device key in that order.
        Intent linked = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("url", "https://mall.example.com/event");
        MainActivity activity = AppHost.startMain(linked);
        assertEquals("https://shop.benefit-mall.example/auth/loginApp?" + activity.getString(R.string.mquery_default), activity.webView.getUrl());
        // The site's login page, once loaded, gets the saved login.
        AppHost.pageLoaded(activity.webView);
        assertTrue(AppHost.RecordingWebView.LOADED.stream().anyMatch(l -> l.startsWith("javascript:$nuxt.$$appAutoLogin('t-1','7','dk'")));
    }

    @Test
    public void consentPanelShowsUntilConfirmedThenAsksForNotificationsAndLoadsTheStartPageAndStaysHiddenOnTheNextStart() {
        MainActivity activity = AppHost.startMain();
        View panel = activity.findViewById(R.id.permission_confirm_panel);
        assertTrue(AppHost.runUntil(() -> panel.getVisibility() == View.VISIBLE));
        // The load count before the click gives the index of the load the confirmation must cause.
        int loads = AppHost.RecordingWebView.LOADED.size();

        // Confirming hides the panel, stores read_permission_push in the "permission" prefs,
        // requests POST_NOTIFICATIONS with request code 570, and makes the start page the very
        // next load.
        AppHost.findText(panel, activity.getString(R.string.permission_confirm)).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertTrue(activity.getSharedPreferences("permission", 0).getBoolean("read_permission_push", false));
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(570, asked.requestCode);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
        assertEquals(startPage(activity), AppHost.RecordingWebView.LOADED.get(loads));

        // On the second start the stored confirmation keeps the panel hidden even after four
        // seconds, longer than the curtain's three, and viewCount in secure prefs counts one per
        // start, reaching 2.
        MainActivity again = AppHost.startMain();
        AppHost.run(Duration.ofSeconds(4));
        assertEquals(View.GONE, again.findViewById(R.id.permission_confirm_panel).getVisibility());
        assertEquals(2, again.getSecurePrefs().getInt("viewCount", 0));
    }
}
