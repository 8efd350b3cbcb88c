package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kr.co.wellevel.commerce.core.BaseActivity;

import tasks.Task;
import tasks.TaskListener;

/**
 * One class for several small roles (merged under one name), chosen by kind; n and o hold what
 * the role works on.
 * <ul>
 * <li>40, the start gate's remote-config listener: when fetchAndActivate completes, it reads
 * health_ok, start_url and maintenance_url (the fetched values, else the in-app defaults) and hands
 * them to the activity, which goes on with the start.</li>
 * <li>41, MainActivity's push receiver: a queue on the main thread for the sign-in requests the
 * page makes; o keeps the pending one, which the sign-in result is reported to.</li>
 * <li>18, the SDK's location source: n the context, o its LocationManager; b(permission) tells
 * whether a permission is granted.</li>
 * <li>19, the SDK's geofencing check over a kind-18 source n: d() tells whether fine location is
 * granted.</li>
 * </ul>
 */
public final class f1_2 implements TaskListener {
    public final int kind;
    public Object n;
    public Object o;

    public f1_2(Activity activity, FirebaseRemoteConfig config) {
        kind = 40;
        n = activity;
        o = config;
    }

    public f1_2(Context context) {
        kind = 41;
        n = context;
    }

    public f1_2(Context context, int kind) {
        this.kind = kind;
        n = context;
        o = context.getSystemService(Context.LOCATION_SERVICE);
    }

    public f1_2(Context context, f1_2 source) {
        kind = 19;
        n = source;
        o = context;
    }

    public boolean b(String permission) {
        return ((Context) n).checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean d() {
        return ((f1_2) n).b("android.permission.ACCESS_FINE_LOCATION");
    }

    @Override
    public void release(Task task) {
        FirebaseRemoteConfig config = (FirebaseRemoteConfig) o;
        Log.d("RemoteConfig", "Config params updated: " + (task.isSuccessful() ? task.getResult() : task.getException()));
        ((BaseActivity) n).applyRemoteConfig(config.getBoolean("health_ok"),
                emptyToNull(config.getString("start_url")), emptyToNull(config.getString("maintenance_url")));
    }

    private static String emptyToNull(String value) {
        return TextUtils.isEmpty(value) ? null : value;
    }

    /** Queues a sign-in request; it stays pending (o) until its result is reported. */
    public void enqueue(Runnable request) {
        o = request;
        new Handler(Looper.getMainLooper()).post(request);
    }
}
