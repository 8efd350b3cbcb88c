/*
 * Handles incoming Firebase Cloud Messaging pushes by logging push analytics and posting system
 * notifications. onCreate fills the shared static analytics field that onMessageReceived reads
 * later, so the service must be created before any message is handled. A message first goes to the
 * SDK push handler and is dropped if that handler claims it or if it carries the
 * uninstall-tracking key. Any data part has its "payload" entry saved to the "fcm" preferences.
 * Messages with a notification part are logged from their link and shown through showNotification;
 * the rest are built from data keys and logged as received and displayed when they carry a link.
 */
package kr.co.wellevel.commerce.core;

import compat.NotificationChannels;

import imageloader.ImageLoader;
import imageloader.SessionListener;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import app.setup2.SdkCore;

import com.google.android.gms.internal.measurement.T_2;
import com.google.android.gms.internal.measurement.W_2;
import com.google.android.gms.internal.measurement.d0_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessagingService;

import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.Random;

import androidx.core.app.NotificationCompat;

import androidx.core.content.ContextCompat;

/**
 * 파이어베이스 클라우드 메시지 서비스 클래스.
 */
public class FCMService extends FirebaseMessagingService {
  /**
   * Set by onCreate and read by onMessageReceived; it stays null until onCreate has run, so the
   * message path depends on the service having been created first.
   */
  public static FirebaseAnalytics analytics;

  /**
   * 초기화 메소드.
   */
  @Override
  public final void onCreate() {
    super.onCreate();
    analytics = FirebaseAnalytics.getInstance(this);
    Bundle params = new Bundle();
    params.putString("gtm_container_id", "GTM-XXXXXXX");
    // 분석 클라이언트에 설정 작업 전달
    analytics.a.b(new T_2(analytics.a, params, 1));
    analytics.a.b(new W_2(analytics.a, Boolean.TRUE, 0));
  }

  /**
   * 파이어베이스 FCM 메시지를 받았을 때, 수행하는 메소드.  앱 푸시릴 받았을 때 들어옴.
   *
   * @param remoteMessage 파이어베이스 메시지.
   */
  @Override
  public final void onMessageReceived(RemoteMessage remoteMessage) {
    // initPush runs before handleMessage on every message; a true result means the SDK consumed
    // the message, and nothing below runs, not even the payload save.
    SdkCore.instance.initPush(this);
    if (SdkCore.instance.services().push.handleMessage(remoteMessage)) {
      return;
    }

    // Messages carrying the uninstall-tracking key are dropped silently: no payload is stored, no
    // analytics event is logged and no notification is posted.
    if (remoteMessage.getData().containsKey("airbridge-uninstall-tracking")) {
      return;
    }

    Context context = getApplicationContext();
    // Only messages with a data part reach this block; it stores the payload.
    if (remoteMessage.getData().size() > 0) {
      try {
        // Each data message overwrites the single "payload" entry, so only the latest one
        // survives. When the key is absent, null is written, which SharedPreferences treats as
        // removing the entry.
        SharedPreferences prefs = getSharedPreferences("fcm", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("payload", (String) remoteMessage.getData().getOrDefault("payload", null));
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply();

        Log.d("FCM", "payload : " + (String) remoteMessage.getData().getOrDefault("payload", null));

      } catch (Exception ex) {
      }
    }

    // ---------------------------------------------------------- //
    //  푸시로그 삽입
    // ---------------------------------------------------------- //
    String title = "";
    String image = "";
    String body = "";
    // Messages with a notification part take this branch and always return at its end.
    if (remoteMessage.getNotification() != null) {
      title = remoteMessage.getNotification().getTitle();
      body = remoteMessage.getNotification().getBody();
      // image is null when no URL is set; here it is only logged, and showNotification reads the
      // URL again itself.
      image = remoteMessage.getNotification().getImageUrl() != null ? remoteMessage.getNotification().getImageUrl().toString() : null;
      Log.d("FCM", "title : " + title);
      Log.d("FCM", "body : " + body);
      Log.d("FCM", "image : " + (image != null ? Uri.parse(image).toString() : null));
      Log.d("FCM", "link : " + remoteMessage.getNotification().getLink());
      // Without a link no analytics event is logged, but the notification is still shown below.
      Uri link = remoteMessage.getNotification().getLink();
      if (link != null) {
        String appPushId =
            (String) remoteMessage.getData().getOrDefault("appPushId", null);

        try {
          // The "" + prefix turns a missing query parameter into the text "null", so a link
          // without utm_source logs apppush_source as "null".
          String apppush_source = "" + link.getQueryParameter("utm_source");
          String apppush_medium = "" + link.getQueryParameter("utm_medium");
          String apppush_term = "" + link.getQueryParameter("utm_term");
          String apppush_campaign = "" + link.getQueryParameter("utm_campaign");
          String apppush_senddate = "" + link.getQueryParameter("appPushSendDate");
          link.getQueryParameter("appPushSettingNo");
          // The user id stays empty on this path, unlike the data path, which uses the encrypted
          // member number.
          String apppush_user_id = "";

          Bundle bundle = new Bundle();
          bundle.putString("apppush_source", "" + apppush_source);
          bundle.putString("apppush_medium", "" + apppush_medium);
          bundle.putString("apppush_term", "" + apppush_term);
          bundle.putString("apppush_campaign", "" + apppush_campaign);
          // apppush_id is null when the data part has no appPushId.
          bundle.putString("apppush_id", appPushId);
          bundle.putString("apppush_user_id", "" + apppush_user_id);
          bundle.putString("apppush_senddate", apppush_senddate);
          bundle.putString("apppush_platform", "android");

          analytics.setUserId("");
          analytics.a.b(new d0_2(analytics.a, null, null, "message_received", bundle, false, true));
        } catch (Exception e) {
          // Any failure here is rethrown, which ends the handler before the notification is shown.
          throw new RuntimeException(e);
        }
      }
      // A message with a notification part is shown from that part alone; the notification below
      // is built from the data part of a message without one.
      showNotification(remoteMessage);
      // Returning here keeps the data-based notification builder below from running for
      // notification messages.
      return;
    }
    // ---------------------------------------------------------- //
    //  푸시관련 끝
    // ---------------------------------------------------------- //


    final WELLEVELCommerceApplication application = (WELLEVELCommerceApplication) getApplication();

    // ---------------------------------------------------------- //
    //  푸시를 실제로 받지만 화면에 Notification을 표시하기 위한 부분
    // ---------------------------------------------------------- //
    final String ticker = (String) remoteMessage.getData()
        .getOrDefault("ticker", null);
    // Each of these data values is null when its key is absent.
    final String titleExtra =
        (String) remoteMessage.getData().getOrDefault("title", null);
    final String bodyExtra =
        (String) remoteMessage.getData().getOrDefault("body", null);
    final String imageExtra =
        (String) remoteMessage.getData().getOrDefault("image", null);
    final String linkExtra =
        (String) remoteMessage.getData().getOrDefault("link", null);
    final String appPushIdExtra =
        (String) remoteMessage.getData().getOrDefault("appPushId", null);
    // parseBoolean gives true only for "true" in any case, so a missing or other value yields
    // false.
    final boolean isExternal =
        Boolean.parseBoolean((String) remoteMessage.getData().getOrDefault("external", null));

    // These stay "" unless the link parses. If parsing fails partway, the fields read before the
    // failure keep their values and the rest remain "".
    String apppush_source = "";
    String apppush_medium = "";
    String apppush_term = "";
    String apppush_campaign = "";
    String apppush_senddate = "";
    String apppush_user_id = "";

    if (linkExtra != null) {
      try {
        // The link is URL-decoded once before parsing, so an encoded "%3F" becomes "?" and the
        // query becomes readable. A malformed escape lands in the empty catch, leaving the fields
        // as initialized.
        Uri link = Uri.parse(URLDecoder.decode(linkExtra, "UTF-8"));

        apppush_source = "" + link.getQueryParameter("utm_source");
        apppush_medium = "" + link.getQueryParameter("utm_medium");
        apppush_term = "" + link.getQueryParameter("utm_term");
        apppush_campaign = "" + link.getQueryParameter("utm_campaign");
        apppush_senddate = "" + link.getQueryParameter("appPushSendDate");
        link.getQueryParameter("appPushSettingNo");
        apppush_user_id = "" + MainActivity.getEncryptedMemberNo(context);
      } catch (Exception e) {
      }

      try {
        Bundle bundle = new Bundle();
        bundle.putString("apppush_source", "" + apppush_source);
        bundle.putString("apppush_medium", "" + apppush_medium);
        bundle.putString("apppush_term", "" + apppush_term);
        bundle.putString("apppush_campaign", "" + apppush_campaign);
        bundle.putString("apppush_id", appPushIdExtra);
        bundle.putString("apppush_user_id", "" + apppush_user_id);
        bundle.putString("apppush_senddate", apppush_senddate);
        bundle.putString("apppush_platform", "android");

        // The analytics user id is set to the same value as the bundle's apppush_user_id before
        // the event is logged.
        analytics.setUserId("" + apppush_user_id);
        analytics.a.b(new d0_2(analytics.a, null, null, "message_received", bundle, false, true));

      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    }

    Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    final Intent notificationIntent = new Intent();
    String contextPkgName = context.getPackageName();
    boolean isForeground = false;

    // Scans the running processes for a foreground one whose name equals this package; the scan
    // stops at the first match.
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    for (ActivityManager.RunningAppProcessInfo runningProcess : am.getRunningAppProcesses()) {
      if (runningProcess.importance
          == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
        if (runningProcess.processName.equals(contextPkgName)) {
          isForeground = true;
          break;
        }
      }
    }

    Bundle bundle = new Bundle();
    bundle.putString("redirectUrl", linkExtra);
    if (isForeground) {
      notificationIntent.setClass(context, MainActivity.class);
    } else {
      notificationIntent.setClass(context, MainActivity.class);
    }
    // SINGLE_TOP with CLEAR_TOP clears activities above an existing MainActivity and, if it is on
    // top, delivers the intent to it instead of starting a new instance.
    notificationIntent.setFlags(
        Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    notificationIntent.putExtras(bundle);

    // A random request code keeps each notification's PendingIntent and its redirectUrl extra
    // separate. FLAG_ONE_SHOT lets each one fire only once.
    PendingIntent contentIntent = PendingIntent.getActivity(context, new Random().nextInt(),
        notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);
    // Android O and later need a channel, so this branch registers one before building.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      Bitmap iconBitmap = BitmapFactory.decodeResource(context.getResources(),
          R.drawable.app_icon);

      NotificationManager manager =
          (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      // The channel is rebuilt and registered on every message. Registering an existing id only
      // updates its name and description, so changes to lights or vibration here do not reach
      // devices that already have the channel.
      NotificationChannel channel = NotificationChannels.createWellevelChannel();
      NotificationChannels.setChannelDescription(channel);
      NotificationChannels.enableChannelLights(channel);
      NotificationChannels.setChannelLightColor(channel);
      NotificationChannels.enableChannelVibration(channel);
      channel.setVibrationPattern(new long[]{100, 200, 100, 200});
      manager.createNotificationChannel(channel);
      NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "wellevel");
      builder.setSmallIcon(R.drawable.app_icon);
      builder.setContentTitle(titleExtra);
      builder.setContentText(bodyExtra);
      builder.setLargeIcon(iconBitmap);
      NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
      textStyle.bigText(bodyExtra);
      builder.setStyle(textStyle);
      builder.setChannelId("wellevel");
      builder.setAutoCancel(true);
      builder.setContentIntent(contentIntent);
      // 3 is DEFAULT_SOUND (1) plus DEFAULT_VIBRATE (2); on O and later the channel's settings
      // decide sound and vibration.
      builder.setDefaults(3);
      // The image is loaded synchronously on the message thread. On an IOException or a null
      // bitmap the BigTextStyle set earlier stays; on success the picture style replaces it.
      if (!TextUtils.isEmpty(imageExtra)) {
        Bitmap imageBitmap = null;
        try {
          ImageLoader requestManager = ImageLoader.getInstance();
          imageBitmap =
              new SessionListener(requestManager, Uri.parse(imageExtra)).loadBitmap();
        } catch (IOException e) {
          Log.d("FCM", "이미지를 불러오지 못 함.", e);
        }
        if (imageBitmap != null) {
          NotificationCompat.BigPictureStyle bigPic = new NotificationCompat.BigPictureStyle();
          bigPic.bigPicture(imageBitmap);
          bigPic.setBigContentTitle(titleExtra);
          bigPic.setSummaryText(bodyExtra);
          builder.setStyle(bigPic);
        }
      }
      NotificationManager nm =
          (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      // A random notification id makes each push add a new entry instead of replacing the previous
      // one.
      nm.notify(new Random().nextInt(), builder.build());
    } else {
      // Before O there is no channel, so sound, ticker and accent color are set on the
      // notification itself.
      NotificationCompat.Builder builder = new NotificationCompat.Builder(context, (String) null);
      builder.setSmallIcon(R.drawable.app_icon);
      builder.setColor(ContextCompat.getColor(application, R.color.push_accent));
      builder.setTicker(ticker);
      builder.setContentTitle(titleExtra);
      builder.setContentText(bodyExtra);
      builder.setAutoCancel(true);
      builder.setSound(alarmSound);
      builder.setContentIntent(contentIntent);
      NotificationManager nm =
          (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
      nm.notify(new Random().nextInt(), builder.build());
    }

    // The displayed event is logged only after notify, and reuses the fields parsed from the same
    // link.
    if (linkExtra != null) {
      try {

        Bundle displayedBundle = new Bundle();
        displayedBundle.putString("apppush_source", "" + apppush_source);
        displayedBundle.putString("apppush_medium", "" + apppush_medium);
        displayedBundle.putString("apppush_term", "" + apppush_term);
        displayedBundle.putString("apppush_campaign", "" + apppush_campaign);
        displayedBundle.putString("apppush_id", appPushIdExtra);
        displayedBundle.putString("apppush_user_id", "" + apppush_user_id);
        displayedBundle.putString("apppush_senddate", apppush_senddate);
        displayedBundle.putString("apppush_platform", "android");

        analytics.setUserId("" + apppush_user_id);
        analytics.a.b(new d0_2(analytics.a, null, null, "message_displayed", displayedBundle, false, true));

      } catch (Exception e) {
      }
    }
    // ---------------------------------------------------------- //
    //  푸시관련 끝
    // ---------------------------------------------------------- //
  }

  /**
   * 파이어베이스 FCM 토큰을 전달받았을 때, 수행하는 메소드.
   *
   * @param token 토큰.
   */
  @Override
  public final void onNewToken(String token) {
    // Throws if the application context is null. The token argument is not forwarded; the refresh
    // is delegated to the SDK push service.
    Intrinsics.checkNotNullExpressionValue(getApplicationContext(), "context");
    SdkCore.instance.services().push.refreshToken();
  }

  /**
   * 파이어베이스 FCM 푸시 메시지를 받았을 때, 알림창을 띄우는 메소드. 푸시 알림창은 노티피케이션 매니저가 담당한다.
   */
  public final void showNotification(RemoteMessage remoteMessage) {
    // getNotification is assumed non-null; onMessageReceived calls this method only after checking
    // that.
    String title = remoteMessage.getNotification().getTitle();
    String body = remoteMessage.getNotification().getBody();
    // image and clickAction fall back to "", so the isEmpty checks below skip them when absent.
    String image =
        remoteMessage.getNotification().getImageUrl() != null ? (
            remoteMessage.getNotification().getImageUrl()
                .toString()) : "";
    String clickAction =
        (remoteMessage.getNotification().getLink() != null ? remoteMessage.getNotification().getLink().toString() : "");

    Intent intent = new Intent();
    // Every notification from this method opens MainActivity as a launcher start. clickAction is
    // passed in the redirectUrl extra when present.
    intent.setClass(this, MainActivity.class);
    Bundle bundle = new Bundle();
    if (!TextUtils.isEmpty(clickAction)) {
      bundle.putString("redirectUrl", clickAction);
    }
    // ACTION_MAIN with the LAUNCHER category makes the tap start MainActivity the same way the
    // launcher does.
    intent.setAction(Intent.ACTION_MAIN);
    intent.addCategory(Intent.CATEGORY_LAUNCHER);
    intent.putExtras(bundle);

    // A random request code gives each notification from this method its own PendingIntent.
    PendingIntent pendingIntent = PendingIntent.getActivity(this, new Random().nextInt(), intent,
        PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);
    Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

    Random rand = new SecureRandom();
    // Gives a notification id in 0..268435454, since Integer.MAX_VALUE / 8 is 268435455.
    int m1 = rand.nextInt(Integer.MAX_VALUE / 8);

    NotificationManager notificationManager =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // Unlike the data path, this path creates and configures the channel only when the manager
      // does not already have it.
      NotificationChannel channel = NotificationChannels.getAppChannel(notificationManager);
      if (channel == null) {
        channel = NotificationChannels.createAppChannel();
        NotificationChannels.configureAppChannel(channel);
        notificationManager.createNotificationChannel(channel);
      }

      NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "com.wellevel.lgnara.uplus");
      builder.setSmallIcon(R.drawable.fcm_push_icon);
      builder.setContentTitle(title);
      builder.setContentText(body);
      builder.setAutoCancel(true);
      builder.setSound(defaultSoundUri);
      builder.setContentIntent(pendingIntent);
      if (!TextUtils.isEmpty(image)) { // 이미지
        try {
          // The image is read over the network on the calling thread. An IOException is ignored,
          // and a stream that does not decode yields null; either way the notification stays
          // text-only.
          Bitmap imageBitmap = BitmapFactory.decodeStream(new URL(image).openConnection().getInputStream());

          if (imageBitmap != null) {
            NotificationCompat.BigPictureStyle bigPic = new NotificationCompat.BigPictureStyle();
            bigPic.bigPicture(imageBitmap);
            bigPic.setBigContentTitle(title);
            bigPic.setSummaryText(body);
            builder.setStyle(bigPic);
          }
        } catch (IOException e) {
        }
      }
      notificationManager.notify(m1, builder.build());
    } else {
      // Before O this path uses app_icon instead of fcm_push_icon and shows no image.
      NotificationCompat.Builder builder = new NotificationCompat.Builder(this, (String) null);
      builder.setSmallIcon(R.drawable.app_icon);
      builder.setContentTitle(title);
      builder.setContentText(body);
      builder.setAutoCancel(true);
      builder.setSound(defaultSoundUri);
      builder.setContentIntent(pendingIntent);

      notificationManager.notify(m1, builder.build());
    }
  }
}
