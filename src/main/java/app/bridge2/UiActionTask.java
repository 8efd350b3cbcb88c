/*
 * Runs one parameterless UI request from the bridge, selected by action. Branches open system
 * settings screens, start speech recognition, capture the content view as a bitmap, hide the
 * header, begin location updates, or hand a job to the shared image loader; 2, 3 and 8 only log an
 * unsupported message to the page's console. Results flow elsewhere: the capture goes to
 * ScreenCapture and a ProgressDialogTask, speech input to the activity's launcher callback, and
 * location to the activity acting as listener.
 */
package app.bridge2;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import capture.ScreenCapture;

import kr.co.wellevel.commerce.core.MainActivity;
import kr.co.wellevel.commerce.core.R;

import loader.AppImageLoader;
import loader.LoaderCallback;

import results.ResultCollector;

import ui.HostActivity;

public final class UiActionTask implements Runnable {
    public final int action;
    public final WebAppInterface webAppInterface;

    public UiActionTask(WebAppInterface webAppInterface, int i) {
        this.action = i;
        this.webAppInterface = webAppInterface;
    }

    @Override
    public final void run() {
        int i = this.action;
        WebAppInterface webAppInterface = this.webAppInterface;
        switch (i) {
            case 0:
                MainActivity mainActivity = webAppInterface.activity;
                // getClass fails fast with NullPointerException if the push receiver is null. The
                // two loader branches differ only in executor and LoaderCallback kind: 0 on the
                // secondary executor here, 1 on the primary one in the default branch, each with a
                // fresh ResultCollector.
                mainActivity.pushReceiver.getClass();
                AppImageLoader imageLoader = AppImageLoader.getInstance();
                ResultCollector resultCollector = new ResultCollector();
                imageLoader.getClass();
                imageLoader.executors.secondary().execute(new LoaderCallback(imageLoader, resultCollector, 0));
                return;
            case 1:
                webAppInterface.getClass();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // Example: package com.example gives package:com.example, which opens this app's
                // own details screen, where its permissions can be changed.
                intent.setData(Uri.parse("package:" + webAppInterface.activity.getPackageName()));
                webAppInterface.activity.startActivity(intent);
                return;
            case 2:
                MainActivity mainActivity2 = webAppInterface.activity;
                String str = MainActivity.TAG;
                // Only writes to the page's console; nothing is returned to the page's caller.
                mainActivity2.evaluateScript("console.log('Not supported interface');");
                return;
            case 3:
                MainActivity mainActivity3 = webAppInterface.activity;
                String str2 = MainActivity.TAG;
                mainActivity3.evaluateScript("console.log('Not supported interface');");
                return;
            case 4:
                Intent intent2 = new Intent("android.speech.action.RECOGNIZE_SPEECH");
                intent2.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
                // Launched through the activity's registered launcher, so the recognized text
                // arrives in that launcher's callback rather than here.
                webAppInterface.activity.galleryLauncher.launch(intent2);
                return;
            case 5:
                webAppInterface.getClass();
                Intent intent3 = new Intent("android.settings.SETTINGS");
                webAppInterface.activity.startActivity(intent3);
                return;
            case 6:
                MainActivity mainActivity4 = webAppInterface.activity;
                Bitmap bitmap = null;
                try {
                    // Any failure, such as a missing container or a null cache, leaves bitmap
                    // null.
                    View viewFindViewById = mainActivity4.findViewById(R.id.container);
                    viewFindViewById.buildDrawingCache();
                    // The cache is copied as an immutable ARGB_8888 bitmap because
                    // destroyDrawingCache on the next line releases the cache bitmap.
                    bitmap = viewFindViewById.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);
                    viewFindViewById.destroyDrawingCache();
                } catch (Exception e) {
                }
                // Assigned even when capture failed, so a null here replaces any earlier capture.
                ScreenCapture.bitmap = bitmap;
                // The dialog step is posted after the shared bitmap is set, so it sees this
                // capture.
                mainActivity4.runOnUiThread(new ProgressDialogTask(mainActivity4, 1));
                return;
            case 7:
                HostActivity hostActivity = webAppInterface.activity;
                try {
                    // Reverses NativeActionTask action 3: every header part is removed from layout
                    // and the title cleared; a missing view ends the branch silently.
                    hostActivity.findViewById(R.id.header_logo).setVisibility(8);
                    hostActivity.findViewById(R.id.header_icon_left_wrapper).setVisibility(8);
                    hostActivity.findViewById(R.id.header_title_wrapper).setVisibility(8);
                    ((TextView) hostActivity.findViewById(R.id.header_title)).setText("");
                    return;
                } catch (Exception e2) {
                    return;
                }
            case 8:
                MainActivity mainActivity5 = webAppInterface.activity;
                String str3 = MainActivity.TAG;
                mainActivity5.evaluateScript("console.log('Not supported interface');");
                return;
            case 9:
                // The page's location: permission first (550 answers a refusal), then updates from the network
                // provider to MainActivity, whose onLocationChanged answers the page and stops them.
                MainActivity mainActivity6 = webAppInterface.activity;
                String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                // Both coarse and fine must be granted; if either is missing, both are requested
                // and no update starts now. Once granted, updates use minimum time 0 and distance
                // 0, so every network fix is delivered.
                if (ContextCompat.checkSelfPermission(mainActivity6, locationPermissions[0]) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(mainActivity6, locationPermissions[1]) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(mainActivity6, locationPermissions, 550);
                    return;
                }
                ((LocationManager) mainActivity6.getSystemService("location"))
                        .requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0f, mainActivity6);
                return;
            // Every unlisted action, such as 10, takes this branch.
            default:
                MainActivity mainActivity7 = webAppInterface.activity;
                mainActivity7.pushReceiver.getClass();
                AppImageLoader imageLoader2 = AppImageLoader.getInstance();
                ResultCollector resultCollector2 = new ResultCollector();
                imageLoader2.getClass();
                imageLoader2.executors.primary().execute(new LoaderCallback(imageLoader2, resultCollector2, 1));
                return;
        }
    }
}
