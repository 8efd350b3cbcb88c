package com.wellevel.lgnara.uplus;

import static kr.co.wellevel.commerce.core.host.AppHost.dialog;
import static com.wellevel.lgnara.uplus.UplusHost.screen;
import static com.wellevel.lgnara.uplus.UplusHost.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.wellevel.lgnara.uplus.activities.LoginActivity;
import com.wellevel.lgnara.uplus.server.UplusServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The older app's start (scripts/uplus.sh): Robolectric builds MyApplication and the launcher LoginActivity,
 * pointed at the local stand-in server, runs the main looper and prints what the screen shows. With
 * -Duplus.agree=true it taps "agree" on the first-time notice and prints the login form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, shadows = UplusHost.PostingWebView.class)
public class UplusStart {
    @Test
    public void start() throws Exception {
        try (UplusServer server = UplusHost.startServer()) {
            System.out.println("server: " + server.url() + " (member " + UplusHost.PHONE + ", birthday 900101)");
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            waitFor(() -> dialog() != null);
            print(login);
            if (Boolean.getBoolean("uplus.agree") && dialog() != null && dialog().findViewById(R.id.btn_permission_ok) != null) {
                System.out.println("-- tap: agree");
                dialog().findViewById(R.id.btn_permission_ok).performClick();
                waitFor(() -> login.findViewById(R.id.editTextInput).getVisibility() == View.VISIBLE);
                print(login);
            }
        } finally {
            UplusHost.stopPicasso();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        System.out.print(screen(activity.getWindow().getDecorView()));
        if (dialog() != null) {
            System.out.println("== dialog");
            System.out.print(screen(dialog().getWindow().getDecorView()));
        }
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("== started: " + started);
        }
    }
}
