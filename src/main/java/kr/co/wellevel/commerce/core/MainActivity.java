/*
 * Hosts the shopping web app in one WebView and links it to device features. onCreate counts
 * launches, saves any deep-link target under fcm_link, sets the splash and header for the flavour
 * named by the b2c_b2b_b2e string, and starts remote config, analytics IDs and push-token
 * handling. applyRemoteConfig or onConfirmPermission then call loadStartUrl, which picks the first
 * URL for showPage; showPage builds the WebView lazily through createWebView and configureWebView.
 * onResume and onNewIntent pass stored links and auto-login data to the page as JavaScript. File,
 * download, location and biometric requests go through permission codes 510 to 570, which
 * onRequestPermissionsResult resumes, and results reach the page through evaluateScript.
 */
package kr.co.wellevel.commerce.core;

import ads.bridge.SponsoredAdsClient;

import api.EventSink;

import app.bridge2.ActivityResultHandler;
import app.bridge2.AdvertisingIdTask;
import app.callback.CallbackDispatcher;
import app.campaign.SdkCoordinator;
import app.drawable.AnimatedDrawable;
import app.notify.CymeNiaNotifier;
import app.personalization.MinevelInitializer;
import app.setup2.SdkCore;
import app.init.InitState;
import app.tasks.ScriptInjectionTask;
import androidx.lifecycle.Observer;
import app.tls.TaggedHolder;
import ui.AppWebChromeClient;
import app.bridge2.AppWebViewClient;
import app.bridge2.BiometricAuthCallback;
import app.bridge2.DialogCancelListener;
import app.bridge2.DownloadHandler;
import app.bridge2.DrawableRunnable;
import app.bridge2.FileChooserClickListener;
import ui.MainActivityAnimatableCallback;
import app.bridge2.MainActivityResultHandler;
import app.bridge2.MainActivityTask;
import app.bridge2.MainActivityUiStep;
import app.bridge2.NullValueCallback;
import app.bridge2.ProgressDialogTask;
import app.bridge2.PopupResultHandler;
import app.bridge2.UiTask;
import app.bridge2.WebAppInterface;

import capture.ScreenCapture;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.biometric.e;
import androidx.biometric.s_2;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.os.ExecutorCompat;
import androidx.fragment.app.E_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.measurement.a0_2;
import com.google.android.gms.internal.measurement.d0_2;
import com.google.android.gms.internal.measurement.f1_2;
import com.google.android.gms.internal.measurement.j0_2;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * 메인 화면 (WebView) Activity.
 */
public class MainActivity extends BaseActivity implements LocationListener {

	/**
	 * Fully qualified class name, used as the log tag by showPage and loadStartUrl.
	 */
	public static final String TAG = MainActivity.class.getName();
	public static String SCRIPT_TAG;
	public FirebaseAnalytics analytics;
	public UiTask uiTask;
	/**
	 * Rebuilt in onCreate from an f1_2 built on this activity; any page-side use happens outside
	 * these methods.
	 */
	public f1_2 pushReceiver;
	/**
	 * Read from the secure "__ID" entry in onCreate; "na" means no ID has been stored yet.
	 */
	public String userId;
	/**
	 * Stays null until showPage first runs createWebView, so evaluateScript, onPause and onResume
	 * must survive a null here.
	 */
	public WebView webView = null;
	/**
	 * Held while a location permission request or the GPS prompt is pending so the 520 permission
	 * result can call requestGeolocation again with the same origin.
	 */
	public GeolocationPermissions.Callback geoCallback;
	public String geoOrigin;
	/**
	 * authToken, memberNo, deviceKey and pushToken are filled only by loadAutoLoginPrefs and are
	 * then passed to the page's auto-login call in onResume.
	 */
	public String authToken = "";
	public String memberNo = "";
	public String deviceKey = "";
	public String pushToken = "";
	/**
	 * Set from the secure "__ADID" entry in configureWebView and sent both as a cookie and as an
	 * auto-login argument; it is null when no ID is stored.
	 */
	public String adId = "";
	/**
	 * Deep-link target from the "redirectUrl" query parameter; loadStartUrl uses a local variable
	 * of the same name, not this field.
	 */
	public String redirectUrl = "";
	/**
	 * siteId and affiliate come either from deep-link query parameters or from the stored
	 * auto-login record, and loadStartUrl uses them to choose the site login URL.
	 */
	public String siteId = "";
	public String affiliate = "";
	/**
	 * Scratch value for a link being built; every method that fills it copies it to the "fcm"
	 * prefs and then resets it to "".
	 */
	public String pendingLink = "";
	public SwipeRefreshLayout mSwipeLayout;
	public JSONObject jsonObject = new JSONObject();
	/**
	 * False when the layout starts with the curtain hidden; onCreate then skips the splash, remote
	 * config and header setup.
	 */
	public boolean show = true;

	/**
	 * Null until remote config answers; loadStartUrl treats null like false and shows the
	 * unavailable screen.
	 */
	public Boolean healthOk = null;

	public String remoteStartUrl = null;

	public String remoteMaintenanceUrl = null;

	/**
	 * Launch counter kept in the secure prefs and in the saved-instance bundle.
	 */
	public int viewCount = 0;
	public boolean loadingFlag = false;
	public int state;

	/**
	 * Bound to the thread that builds the activity (the main thread); onDestroy removes uiTask
	 * from it.
	 */
	public final Handler handler = new Handler();

	/**
	 * File types the page asked for; openFileChooser looks only at the first entry, and the 530
	 * and 560 permission results pass them back to showFileChooserDialog.
	 */
	public String[] acceptTypes;
	/**
	 * Must always receive exactly one onReceiveValue call (null means cancelled), after which it
	 * is cleared so the page can ask for a file again.
	 */
	public ValueCallback filePathCallback;

	/**
	 * photoPath is set by createImageFile.
	 */
	public String photoPath;
	public Uri photoUri;

	/**
	 * All launchers are registered while the activity is being constructed, because
	 * registerForActivityResult must run before the activity reaches STARTED; the index passed to
	 * each handler picks which handler branch runs.
	 */
	public final ActivityResultLauncher<Intent> galleryLauncher;
	public final ActivityResultLauncher<Intent> locationLauncher;
	public final ActivityResultLauncher<Intent> filePickerLauncher;
	public final ActivityResultLauncher<Intent> settingsLauncher;
	public final ActivityResultLauncher<Intent> _locationPermissionLauncher;
	public final ActivityResultLauncher<Intent> notificationLauncher;
	public final ActivityResultLauncher<Intent> biometricLauncher;
	public final ActivityResultLauncher<Intent> authLauncher;
	public final ActivityResultLauncher<Intent> popupLauncher;
	/**
	 * Not final because onCreate registers it again with index 2; openFileChooser launches
	 * whichever registration was assigned last.
	 */
	public ActivityResultLauncher<Intent> _filePickerLauncher;

	public MainActivity() {
		galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 0));
		locationLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainActivityResultHandler(this, 0));
		filePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 1));
		settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainActivityResultHandler(this, 1));
		_locationPermissionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 2));
		notificationLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainActivityResultHandler(this, 2));
		biometricLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 3));
		authLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainActivityResultHandler(this, 3));
		popupLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new PopupResultHandler(this));
		_filePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainActivityResultHandler(this, 1));
	}

	/**
	 * Returns "" when the store cannot be opened or has no "memberNoEncrypt" entry, so callers
	 * never see an exception or null from this method.
	 */
	public static String getEncryptedMemberNo(Context context) {
		try {
			V6.KeyStoreBuilder keysetManager = new V6.KeyStoreBuilder(context);
			keysetManager.applyDefaultScheme();
			// Opens the "UserPreferences" store with AES256_SIV for keys and AES256_GCM for
			// values, using the key set built just above; the same schemes must be used each time
			// to read the entries back.
			g0.PreferenceStore prefs = g0.PreferenceStore.open(context,
					"UserPreferences",
					keysetManager.build(),
					g0.KeyEncryptionScheme.AES256_SIV,
					g0.ValueEncryptionScheme.AES256_GCM);
			return prefs.getString("memberNoEncrypt", "");
		} catch (Exception e) {
			Log.e("MainActivity", "Error retrieving encrypted member number", e);
			return "";
		}
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 파일 선택 런처 재등록
		_filePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MainActivityResultHandler(this, 2));

		setContentView(R.layout.activity_main);
		mSwipeLayout = findViewById(R.id.swipe_layout);

		// Adds one to the stored count on every creation: a stored 4 becomes 5 and is written
		// back. A read failure counts from 0, and a saved-instance bundle below replaces the value
		// without changing the stored one.
		int viewCnt = 0;
		try {
			viewCnt = getSecurePrefs().getInt("viewCount", 0);
		} catch (Exception e) {
			// viewCnt will remain 0 on exception
		}
		viewCount = viewCnt + 1;

		// viewCount 저장
		try {
			SharedPreferences prefs = getSecurePrefs();
			g0.PreferenceEditor editor = (g0.PreferenceEditor) prefs.edit();
			editor.putInt("viewCount", viewCount);
			editor.apply();
		} catch (Exception e) {
			// Ignore exceptions in editor
		}
		// Lifts the screenshot block that onPause sets, so the window is capturable while in the
		// foreground.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

		if (savedInstanceState != null) {
			viewCount = savedInstanceState.getInt("viewCount");
		}

		View curtainLayout = findViewById(R.id.curtain);
		if (curtainLayout.getVisibility() == View.GONE) {
			show = false;
		}

		// Flavour string that picks the splash, header colours and SDK keys; it is read again
		// further down as schemeStatus.
		final String appStatus = getString(R.string.b2c_b2b_b2e);

		Intent intent = getIntent();
		String action = intent.getAction();
		boolean is_popup = intent.getBooleanExtra("is_popup", false);

		// For a VIEW intent the redirect and tracking parameters are joined into one link, for
		// example redirectUrl "/goods/1" with utm_source "sms" gives "/goods/1&utm_source=sms".
		// The link is stored as fcm_link for onResume; it is always appended with "&" and no "?"
		// is added.
		if (Intent.ACTION_VIEW.equals(action)) {
			Uri data = intent.getData();
			if (null != data) {
				redirectUrl = data.getQueryParameter("redirectUrl");
				String utmSource = data.getQueryParameter("utm_source");
				String utmMedium = data.getQueryParameter("utm_medium");
				String utmTerm = data.getQueryParameter("utm_term");
				String utmCampaign = data.getQueryParameter("utm_campaign");
				String detailUrl = data.getQueryParameter("detailUrl");
				affiliate = data.getQueryParameter("isAffliate");
				siteId = data.getQueryParameter("siteId");


				if (! TextUtils.isEmpty(redirectUrl)) {
					String strUtmAll = "";
					if (! TextUtils.isEmpty(utmSource)) {
						strUtmAll += "&utm_source=" + utmSource;
					}
					if (! TextUtils.isEmpty(utmMedium)) {
						strUtmAll += "&" + "utm_medium=" + utmMedium;
					}
					if (! TextUtils.isEmpty(utmTerm))  {
						strUtmAll += "&" + "utm_term=" + utmTerm;
					}
					if (! TextUtils.isEmpty(utmCampaign))  {
						strUtmAll += "&" + "utm_campaign=" + utmCampaign;
					}
					if(!TextUtils.isEmpty(detailUrl)) {
						strUtmAll += "&" + "detailUrl=" + detailUrl;
					}
					if(!TextUtils.isEmpty(affiliate)) {
						strUtmAll += "&" + "isAffliate=" + affiliate;
					}
					pendingLink = redirectUrl + strUtmAll;
					SharedPreferences pref = getSharedPreferences("fcm", MODE_PRIVATE);
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("fcm_link", pendingLink);
					editor.apply();
				}
				Log.d("APPSCHEME", "redirectUrl line 340 : " + pendingLink);
				pendingLink = "";
			}
			// Empties the extras so the "redirectUrl" extra check below finds nothing for a VIEW
			// intent.
			intent.replaceExtras(new Bundle());
		}

		// Obtain the FirebaseAnalytics instance.
		analytics = FirebaseAnalytics.getInstance(this);

		if (show) {
			// The b2e flavour shows an animated splash that starts 50 ms after layout; three other
			// flavours show a still splash and post UiTask steps 1 and 2 at 2500 and 3000 ms,
			// unless the activity is a popup.
			if ("b2e".equals(appStatus)) {
				ImageView imageApng = findViewById(R.id.splash);
				b4.d provider = new b4.d(getApplicationContext(), "apngs/" + appStatus + "_splash.png");
				AnimatedDrawable drawable = new AnimatedDrawable(provider);
				imageApng.setImageDrawable(drawable);
				new Handler().postDelayed(new DrawableRunnable(drawable, 0), 50);
				drawable.o.f = 1;
				drawable.r.add(new MainActivityAnimatableCallback(this));
			} else if (! is_popup) {
				switch (appStatus) {
					case "seasonmarket":
					case "uplus":
					case "thekmall":
						ImageView imageApng = findViewById(R.id.splash);
						imageApng.setVisibility(View.VISIBLE);
						new Handler().postDelayed(new UiTask(this,1), 2500);
						new Handler().postDelayed(new UiTask(this,2), 3000);
						break;
				}
			}
		}

		/* ##################### 팝업일 경우 header 숨김 #####################*/
		if (is_popup) {
			curtainLayout.setVisibility(View.GONE);
			curtainLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
			curtainLayout.setBackgroundResource(R.color.splash_background);
			findViewById(R.id.splash).setVisibility(View.GONE);
			findViewById(R.id.loadingPanel).setVisibility(View.GONE);
		}

		/* ##################### START Remote Config #####################*/

		if (show) {
			final FirebaseRemoteConfig firebasRemoteConfig = FirebaseRemoteConfig.getInstance();
			// Fetched values count as fresh for 300 seconds; the listener added below runs on this
			// activity when fetchAndActivate finishes.
			FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(300).build();
			firebasRemoteConfig.setConfigSettingsAsync(configSettings);
			firebasRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
			firebasRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new f1_2(this, firebasRemoteConfig));
			((TextView) findViewById(R.id.no_wifi_txt)).setText(
					String.format(Locale.getDefault(), getString(R.string.no_wifi_txt), getString(R.string.app_name)));
			((TextView) findViewById(R.id.noFindAppTxt)).setText(
					String.format(Locale.getDefault(), getString(R.string.no_findapp_txt), getString(R.string.app_name)));
			// header에 있는 title 설정
			String schemeStatus = getString(R.string.b2c_b2b_b2e);
			findViewById(R.id.base_title).setVisibility(View.GONE);
			findViewById(R.id.btn_back).setVisibility(View.GONE);
			findViewById(R.id.btn_close).setVisibility(View.GONE);
			findViewById(R.id.title_right).setVisibility(View.GONE);

			int currentApiVersion = Build.VERSION.SDK_INT;
			Log.d("APPSTATUS", "appStatus : " + currentApiVersion);
			Log.d("APPSTATUS", "appStatus : " + schemeStatus);
				// The b2e flavour keeps the default header; six other flavours hide the site info
				// button, and two of them also change the bar and button backgrounds.
				if ("b2e".equals(schemeStatus)) {
				} else if ("b2b".equals(schemeStatus) || "uplus".equals(schemeStatus)|| "b2c".equals(schemeStatus) || "thekmall".equals(schemeStatus) || "nhfreshplus".equals(schemeStatus) || "seasonmarket".equals(schemeStatus) ) {
					if ("nhfreshplus".equals(schemeStatus)) {
						findViewById(R.id.refresh_container).setBackgroundResource(R.drawable.bg_button_nhfreshplus);
						findViewById(R.id.btn_refresh_home).setBackgroundResource(R.drawable.bg_button_nhfreshplus);
						findViewById(R.id.btn_cart).setBackgroundResource(R.drawable.bg_button_nhfreshplus);
						findViewById(R.id.bottom_bar).setBackgroundResource(R.drawable.bg_bar_nhfreshplus);
					}
					if ("seasonmarket".equals(schemeStatus)) {
						findViewById(R.id.refresh_container).setBackgroundResource(R.drawable.bg_button_seasonmarket);
						findViewById(R.id.btn_refresh_home).setBackgroundResource(R.drawable.bg_button_seasonmarket);
						findViewById(R.id.top_bar).setBackgroundResource(R.drawable.bg_button_seasonmarket);
						findViewById(R.id.bottom_bar).setBackgroundResource(R.drawable.bg_button_seasonmarket);
					}
					findViewById(R.id.btn_site_info).setVisibility(View.GONE);

				}
			// S_V2 is API 32, so the cart button is shown only on API 33 and above.
			if (currentApiVersion <= Build.VERSION_CODES.S_V2) {
				findViewById(R.id.btn_cart).setVisibility(View.GONE);
			}
		}

		// 실행 중 딥링크 또는 푸시 수신 처리
		Bundle msgBundle = getIntent().getExtras();
		// A redirectUrl extra (for example from a push tap) is stored as fcm_link in the same way
		// as a deep link and is picked up in onResume.
		if (msgBundle != null) {
			String tempPendingLink = msgBundle.getString("redirectUrl", null);
			Log.d("EXTRA", "redirectUrl line 625 : " + tempPendingLink);
			if (null != tempPendingLink) {
				pendingLink = tempPendingLink;
				SharedPreferences pref = getSharedPreferences("fcm", MODE_PRIVATE);
				SharedPreferences.Editor editor = pref.edit();
				editor.putString("fcm_link", pendingLink);
				editor.apply();
				pendingLink = "";
			}
		}
		pushReceiver = new f1_2(this);

		/* ##################### START BUILD APP VER #####################*/
		// 배포 대상과 버전 표시
		final String TARGET = getString(R.string.base_uri);
		// Any build target other than "prod" shows its name and the app version on screen.
		if (!"prod".equalsIgnoreCase(TARGET)) {
			TextView version = findViewById(R.id.app_version);
			version.setText(TARGET + " " + getAppVersion());
			version.setVisibility(View.VISIBLE);
		}

		/* ##################### END BUILD APP VER #####################*/

		g0.PreferenceStore prefs0 = getSecurePrefs();
		userId = prefs0.getString("__ID", "na");
		g0.PreferenceEditor editor0 = (g0.PreferenceEditor) prefs0.edit();
		// When no ID is stored, the placeholder "na" is saved under "__ID" and a completion
		// listener is added to analytics.a(). A second listener with the same editor is always
		// added afterwards.
		if (userId.equals("na")) {
			analytics.a().addOnCompleteListener(new MainActivityResultHandler(this, 3));
			editor0.putString("__ID", userId);
			editor0.apply();

		}
		FirebaseAnalytics.getInstance(this).a()
			.addOnCompleteListener(new TaggedHolder(this, editor0, 12, false));

		// initAnalytics runs here only when an advertising ID is already stored; otherwise an
		// AdvertisingIdTask is started on a new thread with the shared editor.
		if (prefs0.getString("__ADID", null) == null) {
			new Thread(new AdvertisingIdTask(8, this, editor0)).start();
		} else {
			initAnalytics();

		}
		// Only the nhfreshplus, b2e and uplus flavours initialise MinevelInitializer, each group
		// with its own ID pair; other flavours skip it.
		if(appStatus.equals("nhfreshplus")){
			MinevelInitializer.initialize(getApplication(),
					"YOUR_APP_ID_1",
					"YOUR_ACCOUNT_ID_1"
			);
		} else if(appStatus.equals("b2e") || appStatus.equals("uplus")) {
			MinevelInitializer.initialize(getApplication(),
					"YOUR_APP_ID_2",
					"YOUR_ACCOUNT_ID_2"
			);
		}

		// onCreate runs on the UI thread, so runOnUiThread runs task 5 at once, before onCreate
		// returns.
		runOnUiThread(new MainActivityTask(this, 5));
	}

	@Override
	public final void onLocationChanged(Location location) {
		broadcastStopProgress();
		((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
		runOnUiThread(new MainActivityUiStep(10, this, location));
	}

	@Override
	public final void onProviderDisabled(String provider) {
		// Only losing the network provider ends the wait; the loss of any other provider is
		// ignored.
		if (LocationManager.NETWORK_PROVIDER.equals(provider)) {
			((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
			broadcastStopProgress();
			runOnUiThread(new MainActivityTask(this, 4));
		}
	}

	@Override
	public final void onProviderEnabled(String provider) {
	}

	@Override
	public final void onStatusChanged(String provider, int status, Bundle extras) {
	}

	/**
	 * 위치 정보를 콜백으로 넘긴다.
	 * 
	 * @param result
	 * @param reason
	 * @param longitude
	 * @param latitude
	 */
	public final void sendLocationResult(boolean result, String reason, double longitude, double latitude) {

		try {
			// 연관된 함수명을 수신한다.
			SharedPreferences prefs = getSharedPreferences("location", MODE_PRIVATE);
			String name = prefs.getString("callback_name", "");
			String param = prefs.getString("callback_param", null);

			// 리턴값 셋팅
			JSONObject json = new JSONObject();
			json.put("result", result);
			json.put("reason", reason);
			// The stored param is parsed and nested as an object, not as a string.
			if (param != null)
				json.put("param", new JSONObject(param));
			json.put("longitude", longitude);
			json.put("latitude", latitude);

			// Javascript 에 결과 전달.
			String script = name + "('" + json.toString() + "');";
			evaluateScript(script);

		} catch (Exception e) {
		}

	}

	/**
	 * WebView 에서 스크립트 실행
	 *
	 * @param script
	 */
	public final void evaluateScript(String script) {
		try {
			WebView view = webView;
			if (view != null) {
				view.evaluateJavascript(script, new NullValueCallback());
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 웹페이지 호출
	 * 
	 * @param url
	 */
	public final void showPage(String url) {
		// Webview 설정
		if (webView == null) {
			webView = createWebView();
		}

		Intent intent = getIntent();

		Log.d(TAG, "redirectUrl line 1391 : " + url);

		g0.PreferenceStore prefs = getSecurePrefs();
		// Loading the stored auto-login record here refreshes siteId, authToken and the other
		// fields before the page loads.
		if (prefs.getString("prefs_isAutoLogin", "").equals("true")) {
			loadAutoLoginPrefs(prefs);
		}
		// 실제호출하는 URL
		if (url == null) {
			findViewById(R.id.header).setVisibility(View.GONE);
			findViewById(R.id.btn_header_webview).setVisibility(View.GONE);

			webView.loadUrl(getLoginUrl());
			// The shop's pages (receipts) are reached from the login page too: downloads work there as well.
			webView.setDownloadListener(new DownloadHandler(this));
		} else {
			// The header rules run in order and later ones win: the shorts-home check sets both
			// header views, a popup then forces the header visible, and a "/cardDetail" URL hides
			// it last of all.
			if (intent.getBooleanExtra("is_show_title_bar", false)) {
				findViewById(R.id.header).setVisibility(View.GONE);
				findViewById(R.id.btn_header_webview).setVisibility(View.VISIBLE);
				String title  =  intent.getStringExtra("title");
				if(title != null){
					((TextView) findViewById(R.id.txt_title)).setText(title);
				}
			} else {
				findViewById(R.id.header).setVisibility(View.VISIBLE);
				findViewById(R.id.btn_header_webview).setVisibility(View.GONE);
			}

			if (url.equals(getString(R.string.url_home_shorts))) {
				findViewById(R.id.header).setVisibility(View.VISIBLE);
				findViewById(R.id.btn_header_webview).setVisibility(View.GONE);
			} else      {
				findViewById(R.id.header).setVisibility(View.GONE);
				findViewById(R.id.btn_header_webview).setVisibility(View.GONE);
				// Pages other than the shorts home also drop the curtain here.
				findViewById(R.id.curtain).setVisibility(View.GONE);
			}

			if (intent.getBooleanExtra("is_popup", false)) {
				findViewById(R.id.header).setVisibility(View.VISIBLE);
			}

			if(url.contains("/cardDetail")) {
				findViewById(R.id.header).setVisibility(View.GONE);
			}

			Log.d(TAG, "redirectUrl Pass33 : " + url);

			webView.loadUrl(url);
			webView.setDownloadListener(new DownloadHandler(this));
		}

		// Pull-to-refresh and the progress end are set up after loading in both branches; task 1
		// runs when ScreenCapture still holds a bitmap.
		mSwipeLayout.setOnRefreshListener(new MainActivityResultHandler(this, 0));
		if (ScreenCapture.bitmap != null) {
			runOnUiThread(new ProgressDialogTask(this, 1));
		}
		broadcastStopProgress();
	}

	/**
	 * 파일선택창 오픈
	 */
	public final void openFileChooser() {
		Intent intent = new Intent(); // Changed to a generic intent
		if (acceptTypes != null && acceptTypes.length > 0) {
			String type = acceptTypes[0]; // Take the first specified type
			if (type.contains("image")) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
					intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 1); // Allow only 1 image
				} else {
					intent.setType("image/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);
				}
			} else if (type.contains("video")) {
				intent.setType("video/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
			} else if (type.contains("*/*") || type.equals("")) {
				intent.setType("*/*");
				intent.setAction(Intent.ACTION_GET_CONTENT);
			} else {
				intent.setType(type);
				intent.setAction(Intent.ACTION_GET_CONTENT);
			}
		} else {
			intent.setType("*/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
		}
		
		// CATEGORY_OPENABLE limits results to content that can be opened as a stream; it is added
		// in every branch, including the photo picker.
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		
		try {
		    Log.d(TAG, "Launching file chooser with intent type: " + intent.getType());
			_filePickerLauncher.launch(Intent.createChooser(intent, "파일 선택"));
		} catch (ActivityNotFoundException ex) {
			Toast.makeText(this, "파일 선택 앱을 찾을 수 없습니다.", Toast.LENGTH_SHORT).show();
			if (filePathCallback != null) {
				filePathCallback.onReceiveValue(null);
				filePathCallback = null;
			}
		}

    }

	/**
	 * 카메라 촬영 결과를 저장할 임시 이미지 파일 생성
	 */
	public final File createImageFile() throws IOException {
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
		File image = File.createTempFile("jpg" + timeStamp + "_", ".jpg",
				getExternalFilesDir(Environment.DIRECTORY_PICTURES));
		photoPath = image.getAbsolutePath();
		return image;
	}

	/**
	 * 스토어의 앱 상세 페이지를 연다.
	 */
	public final void openPlayStore() {
		String packageName = getApplicationContext().getPackageName();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		try {
			intent.setData(Uri.parse("market://details?id=" + packageName));
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
			startActivity(intent);
		}
		finish();
	}

	/**
	 * 사용자 속성 설정 후 푸시 토큰 처리
	 */
	public final void initAnalytics() {
		g0.PreferenceStore prefs0 = getSecurePrefs();
		prefs0.getString("__ADID", null);
		Intent pi = getIntent();
		String deep_link = pi.getStringExtra("url");
		String activityCompany = getString(R.string.company_name);
		analytics.a.b(new a0_2(analytics.a, null, "company_name", activityCompany, false));
		String activitySiteName = getString(R.string.site_name);
		analytics.a.b(new a0_2(analytics.a, null, "site_name", activitySiteName, false));
		String activityHostType = getString(R.string.host_type);
		analytics.a.b(new a0_2(analytics.a, null, "host_type", activityHostType, false));



		if(deep_link == null){
			FirebaseMessaging.c().e().addOnCompleteListener(
					new CallbackDispatcher(3, this, prefs0));
		}else{
			findViewById(R.id.permission_confirm_panel).setVisibility(View.GONE);
		}
	}



	/**
	 * 원격 설정(서버 상태, 시작/점검 URL)을 받아 시작 URL 호출을 이어간다.
	 */
	@Override
	public final void applyRemoteConfig(Boolean healthOk, String startUrl, String maintenanceUrl) {
		this.healthOk = healthOk;
		remoteStartUrl = startUrl;
		remoteMaintenanceUrl = maintenanceUrl;
		loadStartUrl();
	}

	/**
	 * Runs when the permission panel is confirmed. On API 33 and above, task 2 runs when no
	 * rationale is due (before the first request, or after a permanent denial), and then the start
	 * URL loads.
	 */
	public void onConfirmPermission(View view) {
		SharedPreferences prefs = getSharedPreferences("permission", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("read_permission", true);
		editor.putBoolean("read_permission_push", true);
		editor.apply();
		findViewById(R.id.permission_confirm_panel).setVisibility(View.GONE);
		int deviceVer = Build.VERSION.SDK_INT;
		if (deviceVer > Build.VERSION_CODES.S_V2) {
			if (!shouldShowRequestPermissionRationale(
					Manifest.permission.POST_NOTIFICATIONS)) {
				runOnUiThread(new MainActivityTask(this, 2));
			}
		}
		loadStartUrl();
	}

	/**
	 * 시작 URL을 호출합니다. 서버 상태가 정상이 아니면 안내 화면을 띄운다.
	 */
	public final void loadStartUrl() {
		SharedPreferences prefs = getSharedPreferences("flag", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("permission_confirmed", true);
		editor.putBoolean("read_permission_push", true);
		editor.apply();

		Log.d(TAG, "Config params healthOk loadStart : " + healthOk);
		if (healthOk != null && healthOk) {
			// 시작 URL 호출
			Intent i = getIntent();
			String redirectUrl = i.getStringExtra("url");
			// With no "url" extra the login page is loaded.
			if(redirectUrl == null) {
				showPage(null);
				return;
			}
			// Outside a popup the "url" extra only decides that a page is loaded; the URL itself
			// is rebuilt from the start URL or from the stored site. A popup loads the extra's URL
			// exactly as given.
			if (! i.getBooleanExtra("is_popup", false)) {
				// 딥링크 or 자동로그인
				g0.PreferenceStore prefs0 = getSecurePrefs();
				if (prefs0.getString("prefs_isAutoLogin", "").equals("true")) {
					loadAutoLoginPrefs(prefs0);
					// With auto-login but no siteId, the generic start URL is used; with a siteId,
					// that site's app login URL is built, with isAffliate added when an affiliate
					// is known.
					if (TextUtils.isEmpty(siteId)) {
						redirectUrl = getString(R.string.url_start) + "?" + getString(R.string.mquery_default);
					} else {
						String curPendingLink = pendingLink;
						pendingLink = "";
						Log.d("BaseActivity", "redirectUrl fcm_link : " + curPendingLink);
						if (! TextUtils.isEmpty(affiliate)) {
							redirectUrl = "https://" + siteId + ".benefit-mall.example/auth/loginApp?" + getString(R.string.mquery_default) + "&isAffliate=" + affiliate;
						} else {
							redirectUrl =
									"https://" + siteId + ".benefit-mall.example/auth/loginApp?" + getString(R.string.mquery_default);
						}
					}
				} else {
					if (! TextUtils.isEmpty(affiliate)) {
						redirectUrl = getString(R.string.url_start) + "?" + getString(R.string.mquery_default) + "&isAffliate=" + affiliate;
					} else {
						redirectUrl = getString(R.string.url_start) + "?" + getString(R.string.mquery_default);
					}
				}
			}
			Log.d(TAG, "redirectUrl else : " + redirectUrl);
			showPage(redirectUrl);
		} else {
			runOnUiThread(new MainActivityTask(this, 1));
		}
	}

	/**
	 * Removes a child window from webview_panel; the main WebView has the id R.id.webview and is
	 * never removed here.
	 */
	public void onCloseWebview(View view) {
		try {
			if (view.getId() != R.id.webview) {
				Log.d("NEWWEBVIEW", "window.getId() : " + view.getId());
				((FrameLayout) findViewById(R.id.webview_panel)).removeViewInLayout(view);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 지문, 얼굴인식을 체크
	 *
	 * @param activity 메인 액티비티
	 */
	public static void authenticateBiometric(MainActivity activity) {

		try {
			g0.PreferenceStore prefs = activity.getSecurePrefs();
			String title = prefs.getString("biometrics_title", "");
			String subtitle = prefs.getString("biometrics_message", "");
			String cancel = prefs.getString("biometrics_cancel", "");
			String callbackName = prefs.getString("biometrics_name", "");
			String param = prefs.getString("biometrics_param", "");

			// 리턴값 셋팅
			JSONObject json = new JSONObject();
			if (param != null)
				json.put("param", param);

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				// BIOMETRIC_STRONG | DEVICE_CREDENTIAL
				F.d receiver = new F.d(activity, 4);
				e biometricManager = new e(receiver);
				// A one-element array lets BiometricAuthCallback, which is built first, reach the
				// prompt that is created and stored in it afterwards.
				final s_2[] prompts = {null};
				switch (biometricManager.f(32783)) {
				case 0: // 인증 가능
				{
					Executor mainExecutor = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ?
							ContextCompat.getMainExecutor(activity) :
							ExecutorCompat.create(new Handler(activity.getMainLooper()));
	
					final BiometricAuthCallback nativeCallback =
							new BiometricAuthCallback(activity, json, callbackName, param, prompts);
	
					final s_2 prompt = new s_2();

					if (mainExecutor == null) {
						throw new IllegalArgumentException("Executor must not be null.");
					}
					final E_2 fragmentManager = activity.m();
					final androidx.biometric.w_2 viewModel =
							new ViewModelProvider(activity).get(androidx.biometric.w_2.class);
					// The prompt and the view model get the fragment manager, the executor and the
					// callback before the prompt info is built and passed to the prompt.
					prompt.o = fragmentManager;
					if (viewModel != null) {
						viewModel.c = mainExecutor;
						viewModel.d = nativeCallback;
					}
					prompts[0] = prompt;
					// 생체 인식 TITLE, SUBTITLE, CANCEL 설정
					final S6.c_2 promptBuilder = new S6.c_2();
					promptBuilder.b = title;
					promptBuilder.c = subtitle;
					promptBuilder.d = cancel;
					promptBuilder.a = false;
					final S6.c_2 promptInfo = promptBuilder.b();
					prompts[0].a(promptInfo);
					break;
				}
				case -2: // 지원하지 않음
				case 1: // 하드웨어 사용 불가
				case 12: // 하드웨어 없음
					json.put("success", false);
					json.put("reason", activity.getString(R.string.msg_not_support_device));
					activity.evaluateScript(callbackName
							+ "('" + json.toString() + "');");
					break;
				case -1: // 상태 알 수 없음
					json.put("success", false);
					json.put("reason", activity.getString(R.string.msg_not_support_device_auth));
					activity.evaluateScript(callbackName + "('" + json.toString() + "');");
					break;
				case 11: // 생체인식 정보를 등록하지 않은 경우
					// On API 30 and above, enrolment opens the system settings screen with request
					// code 120 and no JavaScript reply; older devices get a failure reply.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
						final Intent enrollIntent = new Intent(Settings.ACTION_BIOMETRIC_ENROLL);
						enrollIntent.putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED, 32783);
						activity.startActivityForResult(enrollIntent, 120);
					} else {
						json.put("success", false);
						json.put("reason",
								activity.getString(R.string.msg_not_enroll_auth_data));
						activity.evaluateScript(callbackName
								+ "('" + json.toString() + "');");
					}
					break;
				case 15: // 보안 업데이트 필요
					json.put("success", false);
					json.put("reason", activity.getString(R.string.msg_request_enroll_auth_data));
					activity.evaluateScript(callbackName + "('" + json.toString() + "');");
					break;
				default:
					return;
			}
		} else {

				json.put("success", false);
				json.put("reason", activity.getString(R.string.msg_not_support_device));
				activity.evaluateScript(callbackName + "('" + json.toString() + "');");

			}

		} catch (Exception e) {
		}
	}

	/**
	 * 다운로드
	 * 
	 * @param activity
	 * @param url
	 */
	public static void downloadFile(MainActivity activity, String url) {
		// From API 33 storage access is the media permissions (WRITE_EXTERNAL_STORAGE is never granted), as in the 510 result
		String[] storage = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
				? new String[] {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO}
				: new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE};
		// Only the first permission in the list is checked. Without it, code 510 is requested and
		// this call ends without downloading; the 510 result only shows a toast, so the page has
		// to start the download again.
		if (ContextCompat.checkSelfPermission(activity, storage[0]) != PackageManager.PERMISSION_GRANTED) {

			// 권한 요청
			ActivityCompat.requestPermissions(activity, storage, 510);

		} else {
			activity.runOnUiThread(new ProgressDialogTask(activity, 1));
			Uri uri = Uri.parse(url);
			List<String> paths = uri.getPathSegments();
			// The file name is the last path segment: ".../files/receipt.pdf?x=1" saves as
			// "receipt.pdf". A URL with no path segments throws here.
			String fileName = paths.get(paths.size() - 1);
			DownloadManager.Request request = new DownloadManager.Request(uri);
			// Allows mobile data and Wi-Fi but not roaming, and saves into the public Downloads
			// folder under the same name.
			request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
			request.setAllowedOverRoaming(false);
			request.setTitle(fileName);
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
			((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
		}
	}

	/**
	 * Records are separated by the literal "^&*" and key from value by "(*&"; for example
	 * "TOKEN(*&abc^&*MEMBER_NO(*&42" sets authToken to "abc" and memberNo to "42". Keys that do
	 * not match keep the field's earlier value, and an empty record string matches no key.
	 */
	public final void loadAutoLoginPrefs(SharedPreferences prefs) {
		String autoLoginStr = prefs.getString("prefs_AUTO_LOGIN_OBJ", "");
		String[] autoLoginObj = autoLoginStr.split("\\^\\&\\*");
		pushToken = prefs.getString("PUSH_TOKEN", "");

		for(int i=0;i<autoLoginObj.length;i++){
			String[] temp = autoLoginObj[i].split("\\(\\*\\&");
			if(temp[0].equals("SITE_DOMAIN")){
				siteId = temp[1];
			}
			if(temp[0].equals("TOKEN")){
				authToken = temp[1];
			}
			if(temp[0].equals("MEMBER_NO")){
				memberNo = temp[1];
			}
			if(temp[0].equals("SITE_ID")){
				String siteId = temp[1];
			}
			if(temp[0].equals("DEVICE_KEY")){
				deviceKey = temp[1];
			}
		}
	}

	/**
	 * 푸시 링크의 utm_source, utm_medium, utm_term, utm_campaign, appPushSendDate, appPushSettingNo 를
	 * message_clicked 이벤트로 전송
	 *
	 * @param value 푸시 링크
	 */
	public final void trackPushClick(String value) {
		String utm_source = "";
		String utm_medium = "";
		String utm_term = "";
		String utm_campaign = "";
		String appPushSettingNo = "";
		String appPushSendDate = "";
		String user_id = "";
		
		try {
			Uri uri = Uri.parse(URLDecoder.decode(value, "UTF-8"));
			try {
				utm_source = uri.getQueryParameter("utm_source") + "";
				utm_medium = uri.getQueryParameter("utm_medium") + "";
				utm_term = uri.getQueryParameter("utm_term") + "";
				utm_campaign = uri.getQueryParameter("utm_campaign") + "";
				appPushSendDate = uri.getQueryParameter("appPushSendDate") + "";
				appPushSettingNo = uri.getQueryParameter("appPushSettingNo") + "";
				user_id = getEncryptedMemberNo(getApplicationContext()) + "";
			}catch(Exception e){

			}
		} catch (Exception ve) {
		}

		try {
			Bundle newPushBundle = new Bundle();
			newPushBundle.putString("apppush_source", utm_source);
			newPushBundle.putString("apppush_medium", utm_medium);
			newPushBundle.putString("apppush_term", utm_term);
			newPushBundle.putString("apppush_campaign", utm_campaign);
			newPushBundle.putString("apppush_id", appPushSettingNo);
			newPushBundle.putString("apppush_user_id", user_id);
			newPushBundle.putString("apppush_senddate", appPushSendDate);
			newPushBundle.putString("apppush_platform", "android");

			// The encrypted member number is passed to analytics.b before the message_clicked
			// event is sent with the bundle above.
			analytics.b(user_id);
			j0_2 measurement = analytics.a;
			measurement.b(new d0_2(measurement, null, null, "message_clicked", newPushBundle, false, true));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * webview load
	 */
	public final WebView createWebView() {

		Log.d("redirectUrl","setViewView webView : Created");
		if (webView == null) {
			WebView wv = findViewById(R.id.webview);
			webView = wv;
			configureWebView(wv);
			webView = wv;

			SdkCore MinevelSdk = SdkCore.instance;
			// If the SDK is not Ready yet, an observer waits for Ready, attaches the bridges once
			// and removes itself, so the attach does not repeat on later changes.
			if (MinevelSdk.lifecycleHolder.getValue() != InitState.Ready) {
				// The SDK is still configuring: its page bridges come once it is ready.
				MinevelSdk.lifecycleHolder.observe(this, new Observer<InitState>() {
					@Override
					public void onChanged(InitState state) {
						if (state == InitState.Ready) {
							MinevelSdk.lifecycleHolder.removeObserver(this);
							attachSdkBridges(wv);
						}
					}
				});
			}
			// CymeNia tracks the page: at once when configured (its page bridge made), else when its configuration
			// replays the queue.
			if (MinevelSdk.holder.campaignManager != null && MinevelSdk.holder.campaignManager.context != null) {
				new ScriptInjectionTask(15, MinevelSdk.holder, wv).run();
			} else {
				MinevelSdk.holder.webViews.add(wv);
			}
		}
		return webView;
	}

	/**
	 * Each call installs the JavaScript bridge only if a notifier exists, and attaches the ads
	 * client only when rmnSdk is a SponsoredAdsClient; configureWebView calls it as well as the
	 * Ready observer.
	 */
	private void attachSdkBridges(WebView wv) {
		SdkCore MinevelSdk = SdkCore.instance;
		CymeNiaNotifier AppNotifier = MinevelSdk.notifier;

		if (AppNotifier != null) {
			SdkCoordinator.installJavascriptBridge(wv);
		}

		EventSink rmnSdk = MinevelSdk.rmnSdk;
		SponsoredAdsClient AdsSdk = (rmnSdk instanceof SponsoredAdsClient) ? (SponsoredAdsClient) rmnSdk : null;

		if (AdsSdk != null) {
			AdsSdk.attachWebView(wv);
		}
	}

	/**
	 * WebView 설정 초기화
	 */
	public final void configureWebView(WebView wv) {
		wv.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		wv.setWebViewClient(new AppWebViewClient(this, wv));
		// The WebView client and chrome client receive this activity, and the page can call
		// WebAppInterface methods through the JavaScript object "connect".
		wv.setWebChromeClient(new AppWebChromeClient(this, 1));

		WebSettings ws = wv.getSettings();
		ws.setTextZoom(100);
		wv.addJavascriptInterface(new WebAppInterface(this), "connect");

		WebSettings settings = wv.getSettings();
		String userAgent = settings.getUserAgentString();
		String appName = getString(R.string.business_name);
		// Adds the app marker to the user agent, for example "<default UA> android_app
		// <business_name>:3.0.9", so the server can recognise the app.
		String uaWithApp = new StringBuilder(userAgent)
				.append(" android_app ")
				.append(appName)
				.append(":3.0.9")
				.toString();
		settings.setUserAgentString(uaWithApp);

		settings.setJavaScriptEnabled(true);
		settings.setAllowContentAccess(true);
		settings.setAllowFileAccess(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		// Multiple windows plus automatic window opening let the page create child windows;
		// onCloseWebview removes them from webview_panel.
		settings.setSupportMultipleWindows(true);
		settings.setBuiltInZoomControls(true);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setDisplayZoomControls(false);
		// Pinch zoom stays off because support zoom is false, even though the built-in controls
		// are enabled.
		settings.setSupportZoom(false);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setDatabaseEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		settings.setMediaPlaybackRequiresUserGesture(false);
		// Compatibility mode lets some HTTP content load on HTTPS pages.
		settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

		SdkCoordinator.getInstance(this);
		attachSdkBridges(wv);

		// With no stored advertising ID, the cookie is set as "DC_IDFA_ADID=null".
		adId = getSecurePrefs().getString("__ADID", null);
		CookieManager mCookieManager = CookieManager.getInstance();
		mCookieManager.setAcceptThirdPartyCookies(wv, true);
		mCookieManager.setAcceptCookie(true);
		// Third-party cookies are accepted for this WebView, and the ID cookie is set for the
		// url_cookie address before any page loads.
		mCookieManager.setCookie(getString(R.string.url_cookie), "DC_IDFA_ADID=" + adId);
	}

	/**
	 * 저장소 권한 확인 후 파일 첨부 방식 선택창 표시
	 *
	 * @param types 허용 파일 형식
	 */
	public final void showFileChooserDialog(String[] types) {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.READ_MEDIA_IMAGES}, 560);
					return;
				}
			} else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, 540);
				return;
			}
			String[] items = {getString(R.string.chooser_camera), getString(R.string.chooser_video), getString(R.string.chooser_file)};
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.chooser_title);
			builder.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items),
					new FileChooserClickListener(this, types));
			builder.setOnCancelListener(new DialogCancelListener(this, 0));
			builder.create().show();
		} catch (Exception e) {
		}
	}

	// Webview closing
	public void onClose(View view) {
		try {
			Intent intent = getIntent();

			if (intent != null) {
				Intent resultIntent = new Intent();
				resultIntent.putExtra("name", intent.getStringExtra("name"));
				resultIntent.putExtra("param", intent.getStringExtra("param"));
				setResult(RESULT_CANCELED, resultIntent);
			}
			finish();
		} catch (Exception e) {
		}
	}

	public void onBtnIcon(View view) {
		try {
			// Runs a router push to "/cart" inside the page's app; errors such as a null WebView
			// are swallowed.
			webView.loadUrl("javascript:$nuxt.$router.push('/cart');");
		} catch (Exception e) {
		}
	}

	public void onBtnBack(View view) {
		try {
			onBackPressed();
		} catch (Exception e) {
		}
	}

	@Override
	public final void onBackPressed() {
		// 스플래시 화면이면 앱 종료 시킴
		if ((findViewById(R.id.curtain)).getVisibility() == View.VISIBLE) {
			super.onBackPressed();
		} else {
			// Entries are keyed by this instance's hashCode (for example "backKey:123_action"), so
			// each activity instance keeps its own back action.
			String scriptKey = new StringBuilder().append("backKey:").append(hashCode()).toString();
			g0.PreferenceStore prefs = getSecurePrefs();
			String type = prefs.getString(scriptKey + "_action", "");
			String curUrl = "";
			if (webView != null) {
				curUrl = webView.getUrl();
			}

			boolean isShortViewer = false;
			boolean isMyPage = false;
			if (curUrl != null) {
				isShortViewer = curUrl.contains("__sl_shorts_id");
				isMyPage = curUrl.contains("/mypage");
			}
			if ("js".equals(type)) {
				// Even with a "js" action, the shorts viewer and my-page use history back and
				// router back instead of the stored function.
				if (isShortViewer) {
					evaluateScript("history.back();");
				} else if (isMyPage) {
					evaluateScript("javascript:$nuxt.$router.go(-1)");
				} else {
					String name = prefs.getString(scriptKey + "_name", "");
					String param = prefs.getString(scriptKey + "_param", "");
					String script = name + "('" + param + "');";
					evaluateScript(script);
				}
				return;
			}
			if ("exit".equals(type) && !isShortViewer) {
				broadcastFinishAll();
				return;
			}
			if (webView != null && webView.canGoBack()) {
				webView.goBack();
				return;
			}
			Intent i = getIntent();
			Intent resultIntent = new Intent();
			resultIntent.putExtra("name", i.getStringExtra("name"));
			resultIntent.putExtra("param", i.getStringExtra("param"));
			setResult(RESULT_CANCELED, resultIntent);
			super.onBackPressed();
		}
	}

	/**
	 * 위치 권한 요청 처리
	 */
	public final void requestGeolocation(String origin, GeolocationPermissions.Callback callback) {
		// 콜백 저장
		geoOrigin = origin;
		geoCallback = callback;
		if (!((LocationManager) getSystemService(LOCATION_SERVICE)).isProviderEnabled(
				LocationManager.GPS_PROVIDER)) {
			runOnUiThread(new MainActivityTask(this, 0));
			return;
		}

		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(this,
				Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			// 이미 권한이 있으면 바로 처리
			callback.invoke(origin, true, false);
			geoCallback = null;
		} else {
			ActivityCompat.requestPermissions(this, new String[] {
					Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION
			}, 520);
		}
	}

	// url 파싱
	public static HashMap parseQueryParams(String url) {
		if (url == null)
			return null;
		int qsStart = url.indexOf("?");
		String qs = url;
		if (qsStart >= 0)
			qs = url.substring(qsStart + 1);
		String[] params = qs.split("&");
		HashMap<String, String> ret = new HashMap<>();
		for (String param : params) {
			ret.put(param.split("=")[0], param.split("=").length >= 2 ? param.split("=")[1] : "");
		}

		return ret;
	}

	// 파트너 링크 파싱
	public static HashMap parsePartnerLink(String url) {
		Uri uri = Uri.parse(url);
		String linkID = "";
		String detailUrl = "";
		if (uri.getQueryParameter("linkID") != null) {
			linkID = uri.getQueryParameter("linkID");
		}
		if (uri.getQueryParameter("detailUrl") != null) {
			detailUrl = uri.getQueryParameter("detailUrl");
		}
		HashMap<String, String> paramMap = new HashMap<>();
		paramMap.put("linkID", linkID);
		paramMap.put("detailUrl", detailUrl);
		return paramMap;
	}

	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		Bundle b = intent.getExtras();
		if (b != null) {
			String action = intent.getAction();
            String linkUrl = "";
            if (Intent.ACTION_VIEW.equals(action)) {
				// web url & uri link
				Uri data = intent.getData();
				if (null != data) {
					redirectUrl = data.getQueryParameter("redirectUrl");
					String utmSource = data.getQueryParameter("utm_source");
					String utmMedium = data.getQueryParameter("utm_medium");
					String utmTerm = data.getQueryParameter("utm_term");
					String utmCampaign = data.getQueryParameter("utm_campaign");
					String detailUrl = data.getQueryParameter("detailUrl");
					siteId = data.getQueryParameter("siteId");
					affiliate = data.getQueryParameter("isAffliate");


					if (! TextUtils.isEmpty(redirectUrl)) {
						String strUtmAll = "";
						if (! TextUtils.isEmpty(utmSource)) {
							strUtmAll += "&utm_source=" + utmSource;
						}
						if (! TextUtils.isEmpty(utmMedium)) {
							strUtmAll += "&" + "utm_medium=" + utmMedium;
						}
						if (! TextUtils.isEmpty(utmTerm))  {
							strUtmAll += "&" + "utm_term=" + utmTerm;
						}
						if (! TextUtils.isEmpty(utmCampaign))  {
							strUtmAll += "&" + "utm_campaign=" + utmCampaign;
						}
						if(!TextUtils.isEmpty(detailUrl)) {
							strUtmAll += "&" + "detailUrl=" + detailUrl;
						}
						if(!TextUtils.isEmpty(affiliate)) {
							strUtmAll += "&" + "isAffliate=" + affiliate;
						}
						linkUrl = redirectUrl + strUtmAll;
					}
				}
			}

			String extraLink = b.getString("redirectUrl", "");
			if (! extraLink.equals("")) {
				linkUrl = extraLink;
			}

			if (! linkUrl.equals("")) {
				trackPushClick(linkUrl);
			}
			if (! linkUrl.equals("")) {
				try {
					getIntent().removeExtra("redirectUrl");
					String encodeUrl = URLDecoder.decode(linkUrl, "UTF-8");
					if (linkUrl.contains("/partnerForward")) {
						HashMap paramObj = parsePartnerLink(linkUrl);
						String linkID = "";
						String linkURL = "";
						if (paramObj != null) {
							linkID = (String) paramObj.get("linkID");
							linkURL = (String) paramObj.get("detailUrl");
						}
						// A numeric linkID such as "123" goes in as the number 123; any other
						// value is quoted as a JavaScript string, and so is the detail URL.
						String linkIdValue = (linkID != null && linkID.matches("\\d+")) ? linkID : JSONObject.quote(linkID);
						webView.loadUrl("javascript:$nuxt.$fetchAppPartnerLinkData({linkID:" + linkIdValue + ", link:" + JSONObject.quote(linkURL) + "});");
					} else {
						// Other links are decoded once and pushed as a quoted route.
						webView.loadUrl("javascript:$nuxt.$router.push(" + JSONObject.quote(encodeUrl) + ");");
					}
                } catch (Exception e) {
                }

            }
		}
	}

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Download storage result (510). The toast asking the user to download again shows after a
		// denial and after a full grant; the method returns early only when a media permission is
		// still missing (after asking again) or when write access is still missing.
		if (requestCode == 510) {
			// 다운로드 저장소 권한
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
						ActivityCompat.requestPermissions(this, new String[] {
								Manifest.permission.READ_MEDIA_IMAGES,
								Manifest.permission.READ_MEDIA_VIDEO,
								Manifest.permission.READ_MEDIA_AUDIO
						}, 510);
						return;
					}
				} else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					return;
				}
			}
			Toast.makeText(getApplicationContext(), "다운로드를 선택하세요", Toast.LENGTH_LONG).show();
			return;
		}
		// Location result (520). When both are granted, the saved origin and callback are passed
		// back to requestGeolocation; a denial leaves the callback unanswered.
		if (requestCode == 520) {
			// 위치 권한
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
					&& grantResults[1] == PackageManager.PERMISSION_GRANTED) {
				requestGeolocation(geoOrigin, geoCallback);
			}
			return;
		}
		// Camera result (530). A grant reopens the attach dialog with the saved types; a denial
		// answers the page's file callback with null.
		if (requestCode == 530) {
			// 카메라 권한
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
					return;
				}
				showFileChooserDialog(acceptTypes);
				return;
			}
			if (filePathCallback != null) {
				filePathCallback.onReceiveValue(null);
				filePathCallback = null;
			}
			return;
		}
		// Attach storage result (540). Any denied entry cancels the page's callback with a toast;
		// an empty result array goes on to openFileChooser.
		if (requestCode == 540) {
			// 파일 첨부용 저장소 권한
			for (int result : grantResults) {
				if (result != PackageManager.PERMISSION_GRANTED) {
					Toast.makeText(this, "파일을 첨부하려면 저장소 권한이 필요합니다.", Toast.LENGTH_SHORT).show();
					if (filePathCallback != null) {
						filePathCallback.onReceiveValue(null);
						filePathCallback = null;
					}
					return;
				}
			}
			openFileChooser();
			return;
		}
		// Location result (550). A denial sends a failure with coordinates 0.0, 0.0 to the page's
		// location callback; a grant sends nothing here.
		if (requestCode == 550) {
			if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED
					|| grantResults[1] != PackageManager.PERMISSION_GRANTED) {
				sendLocationResult(false, getString(R.string.location_denied), 0.0, 0.0);
			}
			return;
		}
		if (requestCode == 560) {
			// 이미지 읽기 권한
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
					return;
				}
				showFileChooserDialog(acceptTypes);
				return;
			}
			if (filePathCallback != null) {
				filePathCallback.onReceiveValue(null);
				filePathCallback = null;
			}
			return;
		}
		if (requestCode == 570 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS);
		}
	}

	/**
	 * 액티비티 파괴시 예약된 작업 해제
	 */
	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Only the task kept in uiTask is removed from the shared handler.
		if (handler != null && uiTask != null) {
			handler.removeCallbacks(uiTask);
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {

		super.onSaveInstanceState(outState);
		// The value is saved before the post-increment: with viewCount 5, the bundle gets 5 and
		// the field becomes 6.
		outState.putInt("viewCount", viewCount++); // save variable
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Marks the window secure while it is not in the foreground, which blanks it in
		// screenshots and the recents view; onResume clears the flag.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		try {
			// Writes cookies to storage before the WebView pauses; a null WebView throws here, and
			// the exception is swallowed.
			CookieManager.getInstance().flush();
			webView.onPause();
		} catch (Exception e) {

		}
	}

	/**
	 * 1) 딥링크의 redirectUrl, utm 정보를 fcm_link 로 보관
	 * 2) 자동로그인 정보가 있으면 웹에 자동로그인 호출
	 * 3) fcm_link 가 있으면 지연 후 처리
	 */
	@Override
	public final void onResume() {
		super.onResume();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

		findViewById(R.id.curtain).getVisibility();

		Intent intent = getIntent();

		String action = intent.getAction();
		// Same link building as in onCreate. The intent's data and extras are then cleared, so a
		// later resume does not store the same link again.
		if (Intent.ACTION_VIEW.equals(action)) {
			Uri data = intent.getData();

			if (null != data) {
				String redirectUrl = data.getQueryParameter("redirectUrl");
				String utmSource = data.getQueryParameter("utm_source");
				String utmMedium = data.getQueryParameter("utm_medium");
				String utmTerm = data.getQueryParameter("utm_term");
				String utmCampaign = data.getQueryParameter("utm_campaign");
				String detailUrl = data.getQueryParameter("detailUrl");
				affiliate = data.getQueryParameter("isAffliate");
				siteId = data.getQueryParameter("siteId");



				if (! TextUtils.isEmpty(redirectUrl)) {
					String strUtmAll = "";
					if (! TextUtils.isEmpty(utmSource)) {
						strUtmAll += "&utm_source=" + utmSource;
					}
					if (! TextUtils.isEmpty(utmMedium)) {
						strUtmAll += "&" + "utm_medium=" + utmMedium;
					}
					if (! TextUtils.isEmpty(utmTerm))  {
						strUtmAll += "&" + "utm_term=" + utmTerm;
					}
					if (! TextUtils.isEmpty(utmCampaign))  {
						strUtmAll += "&" + "utm_campaign=" + utmCampaign;
					}
					if(!TextUtils.isEmpty(detailUrl)) {
						strUtmAll += "&" + "detailUrl=" + detailUrl;
					}
					if(!TextUtils.isEmpty(affiliate)) {
						strUtmAll += "&" + "isAffliate=" + affiliate;
					}
					pendingLink = redirectUrl + strUtmAll;
					SharedPreferences pref = getSharedPreferences("fcm", MODE_PRIVATE);
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("fcm_link", pendingLink);
					editor.apply();
					pendingLink = "";
				}
			}
			intent.setData(null);
			intent.replaceExtras(new Bundle());
		}
		// A null WebView throws at the first line of this block, before fcm_link is removed, so a
		// stored link waits for a resume after the WebView exists.
		try {

			webView.onResume();
			SharedPreferences pref = getSharedPreferences("fcm", MODE_PRIVATE);
			String fcmLink = pref.getString("fcm_link", "");
			if (getSecurePrefs().getString("prefs_isAutoLogin", "").equals("true")) {
				loadAutoLoginPrefs(getSecurePrefs());
				// If deviceKey or memberNo is empty, only a console message is logged. Otherwise
				// the page's auto-login is called with the stored token, member, device key, push
				// token, "A", the advertising ID and the pending link.
				if ("".equals(deviceKey) || "".equals(memberNo)) {
					webView.loadUrl("javascript:console.log('app called auto login data missing : " + deviceKey + "|" + memberNo + "');");
				} else {
					webView.loadUrl("javascript:console.log('app called auto login');");
					String autologinStr = "javascript:$nuxt.$$appAutoLogin('" + authToken + "','" + memberNo + "','" + deviceKey + "', '" + pushToken + "','A', '" + adId + "'," + JSONObject.quote(fcmLink) + ");";
					webView.loadUrl(autologinStr);
				}
			}
			if (! fcmLink.equals("")) {
				webView.loadUrl("javascript:console.log('app called fcm_link');");
				try {
					// The decoded value is discarded: a malformed link throws here and skips the
					// delayed step, while a valid one is handed to UI step 8 after one second.
					URLDecoder.decode(fcmLink, "UTF-8");
					new Handler().postDelayed(new MainActivityUiStep(8, this, fcmLink), 1000);
				} catch (Exception e) {
				}
			}
			// The link is removed on every resume that gets this far, so each stored link is used
			// once.
			SharedPreferences.Editor fcmRemove = pref.edit();
			fcmRemove.remove("fcm_link");
			fcmRemove.apply();
		} catch (Exception e) {
		}
	}
}
