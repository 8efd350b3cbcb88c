/*
 * Starts the application: it initializes SdkCore first, then configures Firebase Analytics the
 * same way FCMService.onCreate does. It then loads a Tag Manager container, fills the Kakao SDK
 * configuration, registers an activity lifecycle router, and attaches a completion listener to a
 * Firebase Messaging task. SdkCore is initialized here before FCMService reads SdkCore.instance
 * when handling messages.
 */
package kr.co.wellevel.commerce.core;

import app.campaign.ActivityLifecycleRouter;
import app.bridge2.TaskCallbackStub;

import config.SdkConfig;

import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.measurement.T_2;
import com.google.android.gms.internal.measurement.W_2;
import com.google.android.gms.tagmanager.TagManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.kakao.sdk.common.model.ApplicationContextInfo;
import com.kakao.sdk.common.model.ApprovalType;
import com.kakao.sdk.common.model.ServerHosts;

import async.PackageFlags;

import com.google.android.gms.tasks.Task;

import listeners.TaskListener;

import app.setup2.SdkCore;

/**
 * 애플리케이션 클래스.
 */
public class WELLEVELCommerceApplication extends Application {

  /**
   * 초기화 메소드.
   */
  @Override
  public final void onCreate() {
    super.onCreate();

    // Runs before everything else in this method, so the SDK is ready before the other setup below
    // runs.
    SdkCore.init(this, null);

    // ---------------------------------------------------------- //
    //  푸시관련 시작
    // ---------------------------------------------------------- //

    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(this);
    Bundle params = new Bundle();
    params.putString("gtm_container_id", "GTM-XXXXXXX");
    // 분석 클라이언트에 설정 작업 전달
    analytics.a.b(new T_2(analytics.a, params, 1));
    analytics.a.b(new W_2(analytics.a, Boolean.TRUE, 0));

    // ---------------------------------------------------------- //
    //  푸시관련 끝
    // ---------------------------------------------------------- //

    TagManager tagManager = TagManager.getInstance(this);
    tagManager.setVerboseLoggingEnabled(true);
    // The result of the container load is delivered to the callback.
    tagManager.loadContainerPreferNonDefault("GTM-XXXXXXX", 0)
        .setResultCallback(new TaskCallbackStub());

    // ---------------- //
    // kakao login init
    // ---------------- //

    final String appKey = getString(R.string.app_key_kakao);
    // 발급받은 네이티브 앱 키
    Intrinsics.checkNotNullParameter(appKey, "appKey");
    // The scheme is "kakao" followed by the app key, so a key "abc" gives "kakaoabc".
    String customSch = "kakao" + appKey; // 발급받은 카카오 로그인 스킴

    ServerHosts kah = new ServerHosts();
    ApprovalType at = new ApprovalType();
    Intrinsics.checkNotNullParameter(customSch, "customScheme");
    // The static SDK configuration is filled in before ApplicationContextInfo is created from the
    // same key and scheme.
    SdkConfig.hosts = kah; // 서버 타입 결정
    SdkConfig.loggingEnabled = false;
    SdkConfig.approvalType = at; // 앱 승급여부 설정
    SdkConfig.applicationContextInfo = new ApplicationContextInfo(this, appKey, customSch);

    registerActivityLifecycleCallbacks(new ActivityLifecycleRouter());

    Task task = FirebaseMessaging.c().e();
    TaskListener listener = new TaskListener(6);
    // The listener runs on PackageFlags.executor when the task completes.
    task.addOnCompleteListener(PackageFlags.executor, listener);
  }
}
