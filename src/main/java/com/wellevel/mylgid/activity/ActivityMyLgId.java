/*
 * Runs a login flow in a custom-tabs browser and reports the outcome to its caller through a
 * static ActivityResult shared by all instances. onCreate checks the EXTRA_MYLGID_URL extra
 * against four https hosts. startWithUrl and addDefaultParams then append default query
 * parameters, and openCustomTab launches an accepted browser with request code 1000. The browser's
 * mylgid: callback returns through ExternalLinkActivity into onNewIntent, which fills the shared
 * result and finishes, or reopens a tab when usim_terms_yn is Y. resumeState moves from 1 to 2 on
 * launch and to 3 when the tab returns, so the next onResume finishes the activity.
 */
package com.wellevel.mylgid.activity;

import app.bridge2.DialogCancelListener;

import session.ActivityResult;
import session.DialogClickListener;

import util.PermissionList;

import app.analytics.service.IntentBuilder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.Keep;

import app.bridge.MultiRoleAdapter;
import app.tls.TaggedHolder;

import ui.HostActionBar;
import ui.HostActivity;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.core.app.ActivityCompat;
import androidx.core.app.BundleCompat;
import androidx.core.content.ContextCompat;

import kotlin.text.Charsets;

import kr.co.wellevel.commerce.core.R;

public class ActivityMyLgId extends HostActivity {
	/**
	 * Count of live instances, raised in onCreate and lowered in onDestroy; ExternalLinkActivity
	 * forwards callbacks only while it is above zero.
	 */
	public static final AtomicInteger instanceCount;

	/**
	 * Shared across instances so a result set during the flow survives into finish; resultCode 0
	 * is RESULT_CANCELED and -1 is RESULT_OK, and timestamp drives the 1000 ms relaunch guard in
	 * onCreate.
	 */
	public static final ActivityResult result;
	@Keep
	public static final String EXTRA_MYLGID_URL = "MYLGID_URL";
	@Keep
	public static final String EXTRA_REDIRECT_URL = "redirect_url";
	@Keep
	public static final String EXTRA_LAUNCH_COUNT = "extra.LAUNCH_COUNT";

	public TaggedHolder urlBuilder;
	/**
	 * Is 1 when idle, 2 after openCustomTab starts the browser, and 3 once onActivityResult sees
	 * request 1000; only 3 makes onResume finish.
	 */
	public int resumeState;
	/**
	 * openCustomTab reads its target back as this activity and uses it for package queries and for
	 * startActivityForResult.
	 */
	public MultiRoleAdapter activityHolder;

	public ActivityMyLgId() {
		resumeState = 1;
	}

	/**
	 * Marks the shared result as cancelled with no data, so the next finish returns
	 * RESULT_CANCELED; callers still call finish themselves, and onNewIntent sometimes returns
	 * without doing so.
	 */
	public static void reportError(String errMsg) {
		new Intent().putExtra("Msg", errMsg);
		result.resultCode = 0;
		result.data = null;
	}

	/**
	 * Every exit passes through here, so the caller always receives whatever the shared result
	 * holds at that moment; refreshing the timestamp also arms the 1000 ms guard against an
	 * immediate relaunch.
	 */
	public final void finish() {
		setResult(result.resultCode, (Intent) result.data);
		result.updateTimestamp();
		super.finish();
	}

	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 1000 is the request code openCustomTab uses; setting state 3 defers finishing to
		// onResume, once the activity is back in front.
		if (requestCode == 1000) {
			resumeState = 3;
		}
	}

	public final void onCreate(Bundle savedInstanceState) {
		instanceCount.incrementAndGet();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_lg_id);
		// Rejects a start within 1000 ms of the last refresh of result.timestamp. For example,
		// timestamp 10,000 and now 10,600 gives 600, so this instance finishes at once without
		// resetting the result. The zero timestamp from the static initializer lets the first
		// launch through.
		if (System.currentTimeMillis() - result.timestamp <= 1000) {
			Log.w("MyLgId/Lifecycle", "Finish ActivityMyLgId. It has been activated in less than 1000 ms.");
			finish();
			return;
		}

		// Status Bar Icon Color Change
		int statusBarColor = ContextCompat.getColor(this, R.color.splash_background);
		Window window = getWindow();
		window.setFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		window.setStatusBarColor(statusBarColor);
		window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

		// Hides the host action bar only once; the hiddenByApp check avoids repeating the
		// visibility update.
		if (getHostActionBar() != null) {
			HostActionBar actionBar = getHostActionBar();
			if (!actionBar.hiddenByApp) {
				actionBar.hiddenByApp = true;
				actionBar.updateVisibility(false);
			}
		}

		// Each real launch starts as cancelled, so leaving the browser without a callback reports
		// RESULT_CANCELED.
		result.resultCode = 0;
		result.data = null;
		result.updateTimestamp();
		activityHolder = new MultiRoleAdapter(this, 22);
		Intent intent = getIntent();
		if (intent != null) {
			Uri uri = intent.getData();
			// A VIEW intent or a mylgid: URI arriving here means a callback reached a fresh
			// instance instead of onNewIntent, so there is no flow to resume.
			if ("android.intent.action.VIEW".equals(intent.getAction()) || (uri != null && "mylgid".equalsIgnoreCase(uri.getScheme()))) {
				Log.e("ActivityMyLgId", "Ignored the custom tabs callback url. No Activity waiting for a callback.");
				finish();
				return;
			}
		}

		Configuration config = getResources().getConfiguration();
		Class<?> configClazz = config.getClass();

		String myLgIdUrl = intent.getStringExtra(EXTRA_MYLGID_URL);
		String redirectUrl = intent.getStringExtra(EXTRA_MYLGID_URL);
		if (!TextUtils.isEmpty(myLgIdUrl)) {
			Uri myLgIdUri = Uri.parse(myLgIdUrl);
			// Only https URLs on the four listed hosts go on; anything else, including a missing
			// extra, falls through to the unsupported-url path below. This is the same host list
			// as isMyLgIdUrl.
			if ("https".equalsIgnoreCase(myLgIdUri.getScheme())) {
				String host = myLgIdUri.getHost();
				if ("login.example".equalsIgnoreCase(host) || "www.login.example".equalsIgnoreCase(host) || "auth-test.example".equalsIgnoreCase(host)
				|| "auth.example".equalsIgnoreCase(host)) {
					try {
						// Reads a static constant and an instance field of Configuration by
						// reflection; where these fields do not exist, NoSuchFieldException sends
						// the flow to the catch blocks.
						int field = configClazz.getField("SEM_DESKTOP_MODE_ENABLED").getInt(configClazz);
						int semDesktopModeEnabled = configClazz.getField("semDesktopModeEnabled").getInt(config);
						if (field == semDesktopModeEnabled) {
							Log.e("ActivityMyLgId", "Can not start custom tabs. samsung dex is enabled.");
							try {
								URI uri = new URI(myLgIdUrl);
								if (uri.getPort() > 0) {
									Log.d("ActivityMyLgId", uri.getScheme() + "://" + uri.getHost() + ":" + uri.getPort() + "/userweb/login/unableAppDevice");
									myLgIdUrl = uri.getScheme() + "://" + uri.getHost() + ":" + uri.getPort() + "/userweb/login/unableAppDevice";
								} else {
									Log.d("ActivityMyLgId", uri.getScheme() + "://" + uri.getHost() + "/userweb/login/unableAppDevice");
									myLgIdUrl = uri.getScheme() + "://" + uri.getHost() + "/userweb/login/unableAppDevice";
								}
							} catch (URISyntaxException e) {
								Log.e("ActivityMyLgId", "Invalid request url. Only support https and mylgid related hosts.");
								Toast.makeText(this, R.string.mylgid_unsupported_url, Toast.LENGTH_SHORT).show();
								reportError("지원하지 않는 url 입니다. https 의 mylgid 서버만 이용 할 수 있습니다.");
								finish();
								return;
							}
						}
						startWithUrl(myLgIdUrl);
					} catch (NoSuchFieldException e2) {
						Log.e("ActivityMyLgId", "no such field exception error");
						startWithUrl(redirectUrl);
					} catch (IllegalAccessException e2) {
						Log.e("ActivityMyLgId", "illegal access exception error");
						startWithUrl(redirectUrl);
					} catch (IllegalArgumentException e2) {
						Log.e("ActivityMyLgId", "illegal argument exception error");
						startWithUrl(redirectUrl);
					}
					return;
				}
			}
		}

		// Reached when the URL is missing, is not https, or has an unlisted host; the user sees a
		// toast and the caller gets RESULT_CANCELED.
		Log.e("ActivityMyLgId", "Invalid request url. Only support https and mylgid related hosts.");
		Toast.makeText(this, R.string.mylgid_unsupported_url, Toast.LENGTH_SHORT).show();
		reportError("지원하지 않는 url 입니다. https 의 mylgid 서버만 이용 할 수 있습니다.");
		finish();

	}

	public final void onDestroy() {
		instanceCount.decrementAndGet();
		super.onDestroy();
	}

	/**
	 * Handles the browser callback that ExternalLinkActivity forwards with CLEAR_TOP and
	 * SINGLE_TOP; intents whose action is not VIEW are ignored.
	 */
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent == null) {
			reportError("response null");
			finish();
			return;
		}

		if ("android.intent.action.VIEW".equals(intent.getAction())) {
			Uri response = intent.getData();
			// A null or non-mylgid URI only marks the result cancelled; the activity is not
			// finished here.
			if (response == null) {
				reportError("response uri null");
				return;
			}

			if (!String.valueOf(response).startsWith("mylgid:")) {
				reportError("scheme not mylgid");
				return;
			}

			String redirectUrl = response.getQueryParameter(EXTRA_REDIRECT_URL);
			String usimTermsYn = response.getQueryParameter("usim_terms_yn");

			// A callback with no redirect_url counts as success without data: RESULT_OK (-1) and a
			// null result intent.
			if (redirectUrl == null) {
				result.resultCode = -1;
				result.data = null;
				finish();
				return;
			}

			// With usim_terms_yn equal to Y, redirect_url holds Base64 text that is decoded as
			// UTF-8 and reopened in a new tab only if it passes isMyLgIdUrl. A decode error or a
			// rejected host leaves urlBuilder null, so openCustomTab logs and returns without
			// finishing.
			if (usimTermsYn != null && usimTermsYn.equalsIgnoreCase("Y")) {
				byte[] available = null;
				try {
					available = Base64.decode(redirectUrl, Base64.NO_WRAP);
				} catch (Exception ignore) {}
				redirectUrl = null;
				if (available != null) {
					Charset charset = Charsets.UTF_8;
					String returnUrlStr;
					returnUrlStr = new String(available, Charsets.UTF_8);
					if (isMyLgIdUrl(returnUrlStr)) {
						redirectUrl = returnUrlStr;
					} else {
						Log.e("ActivityMyLgId", "Invalid request url. Only support https and mylgid related hosts.");
					}
				}
				urlBuilder = redirectUrl == null ? null : new TaggedHolder(redirectUrl);
				addDefaultParams();
				openCustomTab();
			} else {
				// Any other case returns the raw redirect_url to the caller under
				// EXTRA_REDIRECT_URL with RESULT_OK.
				Intent data = new Intent();
				data.putExtra(EXTRA_REDIRECT_URL, redirectUrl);
				result.resultCode = -1;
				result.data = data;
				finish();
			}
		}
	}

	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only request 1000 is handled. The first denied grant decides the outcome and returns;
		// empty or all-granted results go straight to openCustomTab.
		if (requestCode == 1000) {
			for (int grantResult : grantResults) {
				if (grantResult != PackageManager.PERMISSION_GRANTED) {
					boolean shouldCheckSystemAlertWindow = false;
					for (String permission : PermissionList.PERMISSIONS) {
						// POST_NOTIFICATIONS is skipped below API 33, so it is not checked for a
						// rationale there.
						if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission)) {
							continue;
						}
						// If the system would still show a rationale for any permission, the
						// activity simply finishes. Otherwise a dialog that cannot be cancelled
						// offers the settings screen or closing.
						if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
							shouldCheckSystemAlertWindow = true;
							break;
						}
					}
					if (shouldCheckSystemAlertWindow) {
						finish();
					} else {
						final AlertDialog.Builder message = (new AlertDialog.Builder(this))
								.setCancelable(false)
								.setMessage(R.string.mylgid_permission_message);
						message.setPositiveButton(R.string.mylgid_settings, new DialogClickListener(this, 0));
						message.setNegativeButton(R.string.mylgid_close, new DialogClickListener(this, 1));
						Charset charset = Charsets.UTF_8;
						// show can throw while the activity is finishing; the failure is logged
						// and ignored.
						try {
							message.show();
						} catch (Throwable e) {
							Log.w("Utils", "Failed to show dialog. may be activity finishing.");
						}
					}
					return;
				}
			}
			openCustomTab();
		}
	}

	/**
	 * Finishes only after onActivityResult has set state 3. Resetting to 1 keeps a later resume
	 * from finishing again.
	 */
	public final void onResume() {
		super.onResume();
		if (3 != resumeState) {
			return;
		}

		resumeState = 1;
		finish();
	}

	/**
	 * Returns true only for a non-empty https URL whose host is one of the four listed hosts,
	 * compared case-insensitively; null and empty input give false.
	 */
	private static boolean isMyLgIdUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return false;
		}
		Uri uri = Uri.parse(url);
		if (!"https".equalsIgnoreCase(uri.getScheme())) {
			return false;
		}
		String host = uri.getHost();
		return "login.example".equalsIgnoreCase(host) || "www.login.example".equalsIgnoreCase(host) || "auth-test.example".equalsIgnoreCase(host)
				|| "auth.example".equalsIgnoreCase(host);
	}

	/**
	 * Replaces any previous builder; openCustomTab reads urlBuilder.first as the base URL and
	 * urlBuilder.second as the parameter map.
	 */
	public final void startWithUrl(String url) {
		urlBuilder = new TaggedHolder(url);
		addDefaultParams();
		openCustomTab();
	}

	/**
	 * Does nothing when urlBuilder is null. The map keeps insertion order, so the parameters are
	 * appended in this order, and a repeated call overwrites the same keys instead of duplicating
	 * them.
	 */
	public final void addDefaultParams() {
		if (urlBuilder == null) {
			return;
		}

		((LinkedHashMap<String, String>) urlBuilder.second).put("mobwebflag", "mobapp");
		((LinkedHashMap<String, String>) urlBuilder.second).put("packagename", getPackageName());
	}

	public final void openCustomTab() {
		if (urlBuilder == null) {
			Log.e("ActivityMyLgId", "Can not start custom tabs. url builder is null.");
			return;
		}

		LinkedHashMap<String, String> params = (LinkedHashMap<String, String>) urlBuilder.second;
		String baseUrl;
		StringBuilder urlText = new StringBuilder(baseUrl = (String) urlBuilder.first);
		if (!baseUrl.contains("?")) {
			urlText.append("?");
		}
		for (String key : params.keySet()) {
			urlText.append("&");
			urlText.append(key);
			urlText.append("=");
			urlText.append(params.get(key));
		}
		String url = urlText.toString();
		ActivityMyLgId activity = (ActivityMyLgId) activityHolder.target;
		String packageName = null;
		PackageManager packageManager = activity.getPackageManager();
		// A generic browsable http intent, used only to find which installed apps can act as
		// browsers.
		Intent tabIntent = new Intent().setAction("android.intent.action.VIEW")
				.addCategory("android.intent.category.BROWSABLE")
				.setData(Uri.fromParts("http", "", null));
		List<ResolveInfo> tabList = new ArrayList<>();
		// The default browser is checked first, so it leads tabList when it also offers a custom
		// tabs service. The full scan afterwards may add it again, which does no harm because the
		// selection takes the first match.
		List<ResolveInfo> defaultHandler = packageManager.queryIntentActivities(tabIntent, PackageManager.MATCH_DEFAULT_ONLY);
		if (!defaultHandler.isEmpty()) {
			ResolveInfo resolveInfo = defaultHandler.get(0);
			Intent serviceIntent = new Intent();
			serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
			serviceIntent.setPackage(resolveInfo.activityInfo.packageName);
			if (packageManager.resolveService(serviceIntent, 0) != null) {
				tabList.add(resolveInfo);
			}
		}

		List<ResolveInfo> handler = packageManager.queryIntentActivities(tabIntent, PackageManager.MATCH_ALL);
		for (ResolveInfo info : handler) {
			Intent serviceIntent = new Intent();
			serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
			serviceIntent.setPackage(info.activityInfo.packageName);
			if (packageManager.resolveService(serviceIntent, 0) != null) {
				tabList.add(info);
			}
		}

		// Use the first custom tabs browser from the supported list
		for (ResolveInfo resolveInfo3 : tabList) {
			String packageName2 = resolveInfo3.activityInfo.packageName;
			// Only three listed packages are accepted; a browser with custom tabs support outside
			// that list still leads to the no-browser dialog.
			if ("com.android.chrome".equalsIgnoreCase(packageName2) ||
					"com.sec.android.app.sbrowser".equalsIgnoreCase(packageName2) ||
					"com.naver.whale".equalsIgnoreCase(packageName2)) {
				packageName = resolveInfo3.activityInfo.packageName;
				break;
			}
		}

		// With no accepted browser, a dialog offers installation and a cancel listener handles
		// dismissal; the method returns with resumeState unchanged.
		if (packageName == null) {
			final AlertDialog.Builder message = (new AlertDialog.Builder(this))
					.setMessage(R.string.mylgid_no_browser);
			message.setPositiveButton(R.string.mylgid_install, new DialogClickListener(this, 2));
			message.setOnCancelListener(new DialogCancelListener(this, 1));
			Charset charset = Charsets.UTF_8;
			try {
				message.show();
			} catch (Throwable e) {
				Log.w("Utils", "Failed to show dialog. may be activity finishing.");
			}
			return;
		}

		// The extras follow the custom tabs intent protocol. The SESSION key must be present, even
		// with a null binder, for a browser to treat the VIEW intent as a custom tab. The colour
		// -1 is the ARGB value 0xFFFFFFFF.
		Intent i = new Intent("android.intent.action.VIEW");
		i.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true);
		Bundle extras = new Bundle();
		extras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", -1);
		extras.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR", -1);
		i.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1);
		if (!i.hasExtra("android.support.customtabs.extra.SESSION")) {
			Bundle extras2 = new Bundle();
			BundleCompat.putBinder(extras2, "android.support.customtabs.extra.SESSION", null);
			i.putExtras(extras2);
		}
		i.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
		i.putExtras(new Bundle());
		i.putExtras(extras);
		i.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
		Intent tabIntent2 = (Intent) (new IntentBuilder(i, 25)).target;
		tabIntent2.setData(Uri.parse(url));
		tabIntent2.setPackage(packageName);
		Context activity2 = (ActivityMyLgId) activityHolder.target;
		// Falls back to not_found if the lookup of this app's own package fails, so the referrer
		// is always set.
		String versionName = "not_found";
		try {
			PackageInfo packageInfo = activity2.getPackageManager().getPackageInfo(activity2.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException ignore) {
		}
		tabIntent2.putExtra("android.intent.extra.REFERRER_NAME", "android-app://" + activity2.getPackageName() + "/mylgid?sdk=0.1.19&app=" + versionName);
		// Request code 1000 ties this launch to onActivityResult and onRequestPermissionsResult,
		// and state 2 records that a tab is open.
		activity.startActivityForResult(tabIntent2, 1000);
		resumeState = 2;
	}

	static {
		// Starts with no live instances and a cancelled result whose zero timestamp lets the first
		// onCreate pass the 1000 ms guard.
		instanceCount = new AtomicInteger(0);
		ActivityResult activityResult = new ActivityResult();
		activityResult.data = null;
		activityResult.resultCode = 0;
		activityResult.timestamp = 0L;
		result = activityResult;
	}
}
