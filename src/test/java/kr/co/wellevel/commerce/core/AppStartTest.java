package kr.co.wellevel.commerce.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.google.android.gms.internal.measurement.j0_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;

import config.SdkConfig;

import kr.co.wellevel.commerce.core.host.AppHost;
import kr.co.wellevel.commerce.core.host.HostedApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** The application's start-up (WELLEVELCommerceApplication.onCreate), as the system runs it before the first screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class, shadows = AppHost.RecordingWebView.class)
public class AppStartTest {
    @After
    public void stop() {
        AppHost.stop();
    }

    @Test
    public void startUpSetsUpAnalyticsTagManagerKakaoTheSdkAndPush() {
        Application app = RuntimeEnvironment.getApplication();
        j0_2 analytics = FirebaseAnalytics.getInstance(app).a;
        assertEquals("GTM-XXXXXXX", analytics.defaultParameters.getString("gtm_container_id"));
        assertTrue(analytics.collectionEnabled);
        assertTrue(ShadowLog.getLogsForTag("GoogleTagManager").stream().anyMatch(log -> log.msg.contains("GTM-XXXXXXX")));
        String kakaoKey = app.getString(R.string.app_key_kakao);
        assertEquals(kakaoKey, SdkConfig.applicationContextInfo.appKey);
        assertEquals("kakao" + kakaoKey, SdkConfig.applicationContextInfo.customScheme);
        // The marketing SDK, started with the manifest's app id, fetches its remote config.
        String configRequest = "GET /config/" + app.getString(R.string.minevel_app_id) + ".json";
        assertTrue(AppHost.runUntil(() -> AppHost.server.requests.contains(configRequest)));

        // The user taps a notification that FCM showed: the lifecycle callbacks log its opening; the token is kept.
        Bundle analyticsData = new Bundle();
        analyticsData.putString("google.c.a.e", "1");
        analyticsData.putString("google.c.a.c_id", "campaign-7");
        Intent tap = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, MainActivity.class).putExtra("gcm.n.analytics_data", analyticsData);
        MainActivity activity = AppHost.startMain(tap);
        String token = (String) FirebaseMessaging.c().e().getResult();
        assertTrue(AppHost.runUntil(() -> token.equals(activity.getSecurePrefs().getString("PUSH_TOKEN", null))));
        List<Pair<String, Bundle>> events = analytics.events;
        Pair<String, Bundle> opened = events.stream().filter(e -> "_no".equals(e.first)).reduce((a, b) -> b).get();
        assertEquals("campaign-7", opened.second.getString("_nmid"));
        assertEquals("GTM-XXXXXXX", opened.second.getString("gtm_container_id"));
    }
}
