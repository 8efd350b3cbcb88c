/*
 * Sets up shared objects once when the process starts and tracks which activities are in the
 * foreground. onCreate puts a persistent cookie store behind a java.net CookieManager, and the
 * OkHttpClient uses that manager as its cookie jar, so requests made through httpClient share and
 * keep the same cookies. It also installs the global Picasso instance and picks the preference
 * store. That store is an EncryptedSharedPreferences wrapper when both keystore keys exist and the
 * ciphers build, and the plain default preferences otherwise. The lifecycle callbacks registered
 * here keep a count of resumed activities and the class of the last one resumed.
 */
package com.wellevel.lgnara.uplus;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.wellevel.lgnara.uplus.service.AppInitializer;
import com.wellevel.lgnara.uplus.web.cookie.PersistentCookieStore;
import com.wellevel.security.crypto.KeyCipher;
import com.wellevel.security.keystore.KeyStoreHelper;
import com.wellevel.security.prefs.EncryptedSharedPreferences;
import com.squareup.picasso.Picasso;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.security.Key;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Count of resumed activities, raised on resume and lowered on pause, and reset to zero
     * whenever a pause would take it below zero.
     */
    private AtomicInteger foregroundCount;
    /**
     * Class of the most recently resumed activity; it is never cleared when that activity pauses
     * or is destroyed.
     */
    public Class<?> currentActivityClass;
    private AppInitializer appInitializer;
    public CookieManager cookieManager;
    private PersistentCookieStore cookieStore;
    public OkHttpClient httpClient;
    public SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();

        foregroundCount = new AtomicInteger();
        // Registering this object makes the system call the onActivity* methods below for every
        // activity in the process.
        registerActivityLifecycleCallbacks(this);

        cookieStore = new PersistentCookieStore(this);
        this.cookieManager = new CookieManager(cookieStore, CookiePolicy.ACCEPT_ALL);

        // All three timeouts are 3 seconds, so a slow server fails a request quickly. The cookie
        // jar bridges OkHttp to the CookieManager built above.
        httpClient = new OkHttpClient().newBuilder()
                .connectTimeout(3, TimeUnit.SECONDS)
                .writeTimeout(3, TimeUnit.SECONDS)
                .readTimeout(3, TimeUnit.SECONDS)
                .cookieJar(new JavaNetCookieJar(this.cookieManager))
                .build();

        Picasso picasso = new Picasso.Builder(this).build();
        // Picasso's debug indicators and logging are turned on only in debuggable builds.
        boolean debuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        picasso.setIndicatorsEnabled(debuggable);
        picasso.setLoggingEnabled(debuggable);
        Picasso.setSingletonInstance(picasso);

        KeyStoreHelper storeHelper = new KeyStoreHelper(this);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        Key secureNameKey = storeHelper.getKey("secure_name_key");
        Key secureValueKey = storeHelper.getKey("secure_value_key");
        // Encryption is used only when both keys are found. If either key is missing, or building
        // the ciphers or the wrapper throws, preferences falls back to the unencrypted default
        // store behind the same SharedPreferences interface.
        if (secureNameKey != null && secureValueKey != null) {
            try {
                KeyCipher secureNameCipher = new KeyCipher(secureNameKey);
                KeyCipher secureValueCipher = new KeyCipher(secureValueKey);
                this.preferences = new EncryptedSharedPreferences(sharedPreferences, secureNameCipher, secureValueCipher);
            } catch (Exception e) {
                this.preferences = sharedPreferences;
            }
        } else {
            this.preferences = sharedPreferences;
        }

        appInitializer = new AppInitializer();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

        foregroundCount.incrementAndGet();
        currentActivityClass = activity.getClass();
    }

    @Override
    public void onActivityPaused(Activity activity) {

        // A pause without a matching resume would leave the count negative. For example, a count
        // of 0 becomes -1 and is set back to 0, so the foreground flag is false.
        int forgroundCount = this.foregroundCount.decrementAndGet();
        if (forgroundCount < 0) {
            this.foregroundCount.set(0);
        }
        boolean isForground = this.foregroundCount.get() > 0;
        new StringBuilder()
            .append("onActivityPaused: is this application foreground? ").append(isForground);
    }

    @Override
    public void onActivityStopped(Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

    @Override
    public void onActivityDestroyed(Activity activity) { }
}
