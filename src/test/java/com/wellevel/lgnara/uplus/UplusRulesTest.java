package com.wellevel.lgnara.uplus;

import static com.wellevel.lgnara.uplus.UplusHost.PHONE;
import static kr.co.wellevel.commerce.core.host.AppHost.dialog;
import static kr.co.wellevel.commerce.core.host.AppHost.findText;
import static com.wellevel.lgnara.uplus.UplusHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.wellevel.lgnara.uplus.activities.LoginActivity;
import com.wellevel.lgnara.uplus.activities.VerifyActivity;
import com.wellevel.lgnara.uplus.server.UplusServer;
import com.wellevel.lgnara.uplus.util.BirthdayValidator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Locale;

/** The rules the older app's jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class UplusRulesTest {
    private UplusServer server;
    private MyApplication app;

    @Before
    public void setUp() throws Exception {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        server = UplusHost.startServer();
        app.preferences.edit().putString("pref_regid", "token-2").putBoolean("pref_check_first_notice_lgnara", true).commit();
    }

    @After
    public void tearDown() {
        server.close();
        UplusHost.stopPicasso();
    }

    private static String yymmdd(int yearsAgo, int daysAgo) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.YEAR, -yearsAgo);
        date.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat("yyMMdd", Locale.US).format(date.getTime());
    }

    @Test
    public void birthdayIsARealPastDateAndUnder14CannotLogIn() {
        assertTrue(BirthdayValidator.isValid("900101"));
        assertTrue(BirthdayValidator.isValid("000229"));
        assertFalse(BirthdayValidator.isValid("010229"));
        assertFalse(BirthdayValidator.isValid("901301"));
        assertFalse(BirthdayValidator.isValid("90010"));
        assertFalse(BirthdayValidator.isValid(yymmdd(0, -1)));
        assertTrue(BirthdayValidator.isUnderAge(yymmdd(14, -1)));
        assertFalse(BirthdayValidator.isUnderAge(yymmdd(14, 0)));
    }

    @Test
    public void loginFormChecksBirthdayAndCompanyIdLengths() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText input = login.findViewById(R.id.editTextInput);
        assertTrue(waitFor(() -> input.getVisibility() == View.VISIBLE));
        View button = login.findViewById(R.id.buttonLogin);
        TextView warning = login.findViewById(R.id.textViewWarning);

        input.setText("9013");
        assertEquals(View.VISIBLE, login.findViewById(R.id.textViewHelpText).getVisibility());
        input.setText("901301");
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertEquals(login.getString(R.string.incorrect_birthday), warning.getText().toString());
        assertEquals(View.INVISIBLE, button.getVisibility());
        input.setText(yymmdd(10, 0));
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        assertTrue(waitFor(() -> findText(login.getWindow().getDecorView(), login.getString(R.string.snackbar_cannot_login_under_age)) != null));

        ((Spinner) login.findViewById(R.id.spinner_login_type)).setSelection(1);
        assertTrue(waitFor(() -> login.getString(R.string.hint_input_corporate_users).contentEquals(input.getHint())));
        input.setText("110111222233");
        assertEquals(View.INVISIBLE, button.getVisibility());
        input.setText("1101112222333");
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    @Test
    public void olderVersionsMustUpdate() {
        server.minimumVersion = server.latestVersion + 1;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(waitFor(() -> dialog() instanceof AlertDialog));
        assertTrue(findText(dialog().getWindow().getDecorView(), login.getString(R.string.terminate)) != null);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(waitFor(() -> shadowOf(login).peekNextStartedActivity() != null));
        Intent market = shadowOf(login).getNextStartedActivity();
        assertEquals("market://details?id=" + login.getPackageName(), market.getDataString());
        assertTrue(login.isFinishing());
    }

    @Test
    public void authNumberExpiresWhenTheCountdownRunsOut() {
        Intent intent = new Intent(app, VerifyActivity.class).putExtra("extra_proof_value", "0101")
                .putExtra("extra_url", server.url() + "/auth/none");
        VerifyActivity refused = Robolectric.buildActivity(VerifyActivity.class, intent).setup().get();
        refused.onRequestPermissionsResult(160, new String[] {Manifest.permission.RECEIVE_SMS}, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue("SMS permission denied: type it yourself",
                findText(dialog().getWindow().getDecorView(), refused.getString(R.string.dialog_you_shoud_type_auth_number_manually)) != null);
        ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("a refused request goes back to the request button", waitFor(() -> dialog() instanceof AlertDialog));
        assertEquals(View.VISIBLE, refused.findViewById(R.id.buttonRequestAuthNumber).getVisibility());
        dialog().dismiss();

        server.sms.clear();
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS);
        intent.putExtra("extra_url", loginUrl());
        VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class, intent).setup().get();
        TextView timer = verify.findViewById(R.id.textViewTimer);
        assertTrue(waitFor(() -> timer.getText().toString().startsWith("2:5")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(179));
        assertTrue(waitFor(() -> verify.getString(R.string.timeover).contentEquals(timer.getText())));
        assertFalse(verify.findViewById(R.id.editTextInput).isEnabled());
    }

    /** The auth URL the server gives this phone's login. */
    private String loginUrl() {
        java.util.concurrent.atomic.AtomicReference<String> url = new java.util.concurrent.atomic.AtomicReference<>();
        new com.wellevel.lgnara.uplus.service.LoginManager(app, app.httpClient, app.preferences)
                .login(com.wellevel.lgnara.uplus.model.LoginType.INDIVIDUAL, PHONE, "0101", new com.wellevel.lgnara.uplus.service.LoginManager.LoginListener() {
                    @Override
                    public void onVerifyRequired(String target) {
                        url.set(target);
                    }

                    @Override
                    public void onLoginSuccess(String info) {
                    }

                    @Override
                    public void onLoginReset() {
                    }

                    @Override
                    public void onLoginError(String message) {
                    }
                });
        waitFor(() -> url.get() != null);
        return url.get();
    }
}
