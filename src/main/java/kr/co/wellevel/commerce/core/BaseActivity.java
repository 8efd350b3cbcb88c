/*
 * Shared base for the app's screens. It registers a local broadcast receiver in onCreate and
 * unregisters it in onDestroy, so every live screen dismisses its own dialog on stop-progress and
 * finishes on finish-all. It also lazily opens one process-wide encrypted preference store under
 * the class lock. It builds the start URL from string resources and reads the version name from
 * the package manager.
 */
package kr.co.wellevel.commerce.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import g0.KeyEncryptionScheme;
import g0.PreferenceStore;
import g0.ValueEncryptionScheme;

import progress.ProgressDialog;

import ui.HostActivity;

import V6.KeyStoreBuilder;

/**
 * Base of the app's screens: the encrypted preferences, the start URL, the app version, the
 * progress dialog, and the broadcasts every open screen answers (stop progress, finish all).
 */
public class BaseActivity extends HostActivity {

	public static final String ACTION_STOP_PROGRESS = "kr.co.wellevel.commerce.core.STOP_PROGRESS";
	public static final String ACTION_FINISH_ALL = "kr.co.wellevel.commerce.core.FINISH_ALL";

	/**
	 * Static, so all screens share one store. Only getSecurePrefs assigns it, on first successful
	 * use.
	 */
	private static PreferenceStore securePrefs;

	/** The progress dialog on screen, if any (shown and dismissed by ProgressDialogTask). */
	public ProgressDialog sessionHelper;

	/**
	 * Kept in a field so the same instance is registered in onCreate and unregistered in
	 * onDestroy; unregistering a different object would leave this one registered.
	 */
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Any action other than finish-all is treated as stop-progress. This holds because the
			// filter registers only these two actions.
			if (ACTION_FINISH_ALL.equals(intent.getAction())) {
				finish();
			} else {
				// Synchronized on the activity instance; any other code that replaces
				// sessionHelper must lock the same object for this check-and-dismiss to stay
				// consistent.
				synchronized (BaseActivity.this) {
					if (sessionHelper != null) {
						sessionHelper.dismiss();
					}
					sessionHelper = null;
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter(ACTION_STOP_PROGRESS);
		filter.addAction(ACTION_FINISH_ALL);
		// LocalBroadcastManager keeps these broadcasts inside the app's process, so other apps can
		// neither send nor receive them.
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}

	/** The app's encrypted preferences (file "SecurePreferences", key in the Android Keystore). */
	public PreferenceStore getSecurePrefs() {
		// Uses the class lock, not the instance lock, because the store is static and several
		// screens may ask for it at once.
		synchronized (BaseActivity.class) {
			if (securePrefs == null) {
				Context context = getApplicationContext();
				try {
					// The master key comes from the Keystore builder's default scheme. Preference
					// names are encrypted with AES-256-SIV, which is deterministic, so the same
					// name is always found again; values use AES-256-GCM.
					securePrefs = PreferenceStore.open(context, "SecurePreferences",
							new KeyStoreBuilder(context).applyDefaultScheme().build(),
							KeyEncryptionScheme.AES256_SIV, ValueEncryptionScheme.AES256_GCM);
				} catch (Exception e) {
					// Any failure is rethrown unchecked and leaves securePrefs null, so a later
					// call tries again.
					throw new IllegalStateException("Cannot open the secure preferences", e);
				}
			}
			return securePrefs;
		}
	}

	/** The start (login) page of the web app. */
	public String getLoginUrl() {
		// For example, url_start "S" and mquery_default "a=1" give "S?a=1". The "?" is always
		// added, even when the query resource is empty.
		return getString(R.string.url_start) + "?" + getString(R.string.mquery_default);
	}

	public String getAppVersion() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Returns an empty string instead of throwing when the package lookup fails.
			return "";
		}
	}

	/** Dismisses the progress dialog of every open screen. */
	public void broadcastStopProgress() {
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_STOP_PROGRESS));
	}

	/** Finishes every open screen, which closes the app. */
	public void broadcastFinishAll() {
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_FINISH_ALL));
	}

	/** Takes the start gate's remote config values; MainActivity holds them and goes on with the start. */
	public void applyRemoteConfig(Boolean healthOk, String startUrl, String maintenanceUrl) {
	}

	/** Clears the web views' cache (shared by all web views of the app), on the UI thread. */
	public static void clearCache(Activity activity, WebView webView) {
		// When no web view is given, a temporary one is created only to reach clearCache. Creating
		// a WebView needs the UI thread, so the whole expression runs through runOnUiThread.
		activity.runOnUiThread(() -> (webView != null ? webView : new WebView(activity)).clearCache(true));
	}
}
