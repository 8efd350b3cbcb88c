/*
 * Drives the app's main flows through real activities under Robolectric, against the local server
 * that setUp starts and tearDown closes. The first-run notice, the login form and the permission
 * prompt lead to the verification screen. SMS verification finishes the login, after which a new
 * login screen logs in on its own. The web shell posts the push token and handles its JavaScript
 * bridges, SSL errors and back presses, and the payment screen runs its HTML and URL commands and
 * hands its result back to the shell. Steps are chained with waitFor, and the helpers grant
 * permissions, call bridge methods by reflection and build an incoming SMS.
 */
package com.wellevel.lgnara.uplus;

import static com.wellevel.lgnara.uplus.UplusHost.PHONE;
import static kr.co.wellevel.commerce.core.host.AppHost.dialog;
import static kr.co.wellevel.commerce.core.host.AppHost.findText;
import static com.wellevel.lgnara.uplus.UplusHost.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.provider.Telephony;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.wellevel.lgnara.uplus.activities.LoginActivity;
import com.wellevel.lgnara.uplus.activities.PurchaseWebActivity;
import com.wellevel.lgnara.uplus.activities.VerifyActivity;
import com.wellevel.lgnara.uplus.activities.WebActivity;
import com.wellevel.lgnara.uplus.model.LoginType;
import com.wellevel.lgnara.uplus.server.UplusServer;
import com.wellevel.lgnara.uplus.service.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

/** The older app's jobs, each through its own screens as the program joins them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class, shadows = UplusHost.PostingWebView.class)
public class UplusJobsTest {
    private UplusServer server;
    private MyApplication app;

    @Before
    public void setUp() throws Exception {
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // A new server is started for each test, with its member already registered and its URL
        // stored in the preferences.
        server = UplusHost.startServer();
    }

    @After
    public void tearDown() {
        server.close();
        // Clears the image loader singleton so the next test's application can set its own.
        UplusHost.stopPicasso();
    }

    @Test
    public void startNoticeTokenAndLoginFormLeadToVerification() {
        // Unlike the later tests, the first-notice preference is not set, so the notice dialog
        // appears.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue("first-time notice", waitFor(() -> dialog() != null && dialog().findViewById(R.id.permissionWebView) != null));
        WebView notice = dialog().findViewById(R.id.permissionWebView);
        assertEquals("file:///android_asset/lge.html", shadowOf(notice).getLastLoadedUrl());
        dialog().findViewById(R.id.btn_permission_ok).performClick();

        EditText input = login.findViewById(R.id.editTextInput);
        assertTrue("login form after the push token", waitFor(() -> input.getVisibility() == View.VISIBLE));
        // The full birthday is typed; the member was registered with "0101", the part the app
        // sends.
        input.setText("900101");
        View button = login.findViewById(R.id.buttonLogin);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();

        View root = login.getWindow().getDecorView();
        // The snackbar's action uses the platform OK label, and clicking it makes the screen
        // request the permission.
        assertTrue("permission snackbar", waitFor(() -> findText(root, login.getString(android.R.string.ok)) != null));
        findText(root, login.getString(android.R.string.ok)).performClick();
        grantAsked(login, Manifest.permission.READ_PHONE_STATE);

        ShadowActivity shadow = shadowOf(login);
        // The permission request is recorded as a started activity too; the verification comes once the login answers.
        assertTrue("verification started", waitFor(() -> shadow.peekNextStartedActivity() != null && shadow.peekNextStartedActivity().getComponent() != null));
        Intent verify = shadow.getNextStartedActivity();
        assertEquals(VerifyActivity.class.getName(), verify.getComponent().getClassName());
        // The verification screen receives "0101", not the typed "900101".
        assertEquals("0101", verify.getStringExtra("extra_proof_value"));
        assertTrue(verify.getStringExtra("extra_url").startsWith(server.url() + "/auth/"));
    }

    @Test
    public void smsVerificationFinishesTheLoginAndLaterLogsInAutomatically() throws Exception {
        String token = FirebaseInstanceId.getInstance().getToken();
        // Storing the current push token and marking the notice as seen spares this login the
        // first-run steps.
        app.preferences.edit().putString("pref_regid", token).putBoolean("pref_check_first_notice_lgnara", true).commit();
        AtomicReference<String> authUrl = new AtomicReference<>();
        // The login calls onVerifyRequired with the auth URL; Listener keeps the other callbacks
        // empty.
        new LoginManager(app, app.httpClient, app.preferences).login(LoginType.INDIVIDUAL, PHONE, "0101", new Listener() {
            @Override
            public void onVerifyRequired(String url) {
                authUrl.set(url);
            }
        });
        assertTrue(waitFor(() -> authUrl.get() != null));

        Intent intent = new Intent(app, VerifyActivity.class).putExtra("extra_proof_value", "0101").putExtra("extra_url", authUrl.get());
        VerifyActivity verify = Robolectric.buildActivity(VerifyActivity.class, intent).setup().get();
        grantAsked(verify, Manifest.permission.RECEIVE_SMS);
        TextView timer = verify.findViewById(R.id.textViewTimer);
        // An m:ss reading of 2 or 3 minutes shows the countdown started after the number was
        // issued.
        assertTrue("auth number issued and counting down", waitFor(() -> timer.getText().toString().matches("[23]:\\d\\d")));
        // The server recorded exactly one SMS for that number.
        assertEquals(1, server.sms.size());

        // Skips the first PHONE.length() + 2 characters of the server's record and broadcasts the
        // rest as the SMS body. Receivers must hold RECEIVE_SMS to get it.
        app.sendBroadcast(smsIntent(server.sms.get(0).substring(PHONE.length() + 2)), Manifest.permission.RECEIVE_SMS);
        EditText input = verify.findViewById(R.id.editTextInput);
        // Six characters are the auth number the app took from the SMS.
        assertTrue("auth number filled in from the SMS", waitFor(() -> input.length() == 6));
        verify.findViewById(R.id.buttonVerifyAuthNumber).performClick();

        assertTrue("login finished", waitFor(verify::isFinishing));
        Intent web = shadowOf(verify).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The first completed login opens the shop's main page.
        assertEquals(UplusServer.SHOP_MAIN, web.getStringExtra("extra_url"));

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the login stored, a new login screen finishes without any input.
        assertTrue("automatic login", waitFor(again::isFinishing));
        Intent shop = shadowOf(again).getNextStartedActivity();
        String param = Uri.parse(shop.getStringExtra("extra_url")).getQueryParameter("param");
        // The shop URL's param query decrypts, on the server side, to the member's phone.
        assertEquals("member=" + PHONE, server.decryptParam(param));
    }

    @Test
    public void rotatedLoginScreenShowsItsForm() {
        app.preferences.edit().putBoolean("pref_check_first_notice_lgnara", true).commit();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        ImageView logo = controller.get().findViewById(R.id.imageViewLogo);
        // Waiting for the logo lets the asynchronous image load finish before the activity is
        // recreated.
        assertTrue("logo loaded", waitFor(() -> logo.getDrawable() != null));
        // recreate goes through the configuration-change path, and the new instance must still
        // show its form.
        EditText input = controller.recreate().get().findViewById(R.id.editTextInput);
        assertTrue("login form", waitFor(() -> input.getVisibility() == View.VISIBLE));
    }

    @Test
    public void webShellPostsTheTokenAndRunsItsBridgesAndKeys() throws Exception {
        app.preferences.edit().putString("pref_regid", "token-1").commit();
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class,
                new Intent(app, WebActivity.class).putExtra("extra_url", UplusServer.SHOP_MAIN)).setup();
        WebActivity web = controller.get();
        WebView webView = web.findViewById(R.id.webView);
        // Shadow.extract returns the PostingWebView shadow registered in @Config.
        UplusHost.PostingWebView page = Shadow.extract(webView);
        assertEquals(UplusServer.SHOP_MAIN, page.postedUrl);
        // The shell opens the main page by POST, with the stored token as the form body.
        assertEquals("token=token-1", new String(page.postData, StandardCharsets.UTF_8));

        // call invokes the bridge method reflectively with String arguments, the way page
        // JavaScript would.
        call(page.getJavascriptInterface("android"), "callAppName", "uplus");
        // A condition that is already true still runs one 100 ms looper slice, so posted UI work
        // happens.
        waitFor(() -> true);
        assertEquals("javascript:putAppName('uplus,ufsApp')", page.getLastLoadedUrl());
        call(page.getJavascriptInterface("pgCall"), "purchase", "<html>pg</html>");
        waitFor(() -> true);
        // The payment HTML starts an activity for result with request code 2000 and carries the
        // HTML in extra_post_data.
        ShadowActivity.IntentForResult pg = shadowOf(web).getNextStartedActivityForResult();
        assertEquals(2000, pg.requestCode);
        assertEquals("<html>pg</html>", pg.intent.getStringExtra("extra_post_data"));

        SslErrorHandler handler = new SslErrorHandler() {
            boolean cancelled;

            @Override
            public void cancel() {
                cancelled = true;
            }
        };
        // An untrusted-certificate error on the shop page makes the shell show its SSL error
        // dialog.
        shadowOf(webView).getWebViewClient().onReceivedSslError(webView, handler, new SslError(SslError.SSL_UNTRUSTED, new android.net.http.SslCertificate("app.shop.example", "unknown", new java.util.Date(), new java.util.Date()), UplusServer.SHOP_MAIN));
        assertNotNull(findText(dialog().getWindow().getDecorView(), web.getString(R.string.error_ssl_dialog_message)));
        dialog().dismiss();

        webView.loadUrl("https://app.shop.example/mobile/shop/orderResult.do");
        // Clearing postedUrl shows that it is the back press from the order result page that posts
        // the main page again.
        page.postedUrl = null;
        web.onBackPressed();
        assertEquals("order result re-posts the page", UplusServer.SHOP_MAIN, page.postedUrl);

        shadowOf(webView).getWebViewClient().onPageFinished(webView, UplusServer.SHOP_MAIN);
        page.setCanGoBack(false);
        // With history emptied and 3 s of looper time passed, any earlier back-press window has
        // expired, so the next press takes the exit-prompt path.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        web.onBackPressed();
        // The first press only shows the exit prompt text.
        assertTrue(waitFor(() -> findText(web.getWindow().getDecorView(), "종료하시려면 '뒤로' 버튼을 다시 한번 눌러주세요.") != null));
        assertTrue("one back press does not exit", !web.isFinishing());
        web.onBackPressed();
        // No looper time passes between the presses, well inside the 2 s window.
        assertTrue("a second press within 2 s exits", web.isFinishing());

        WebActivity second = Robolectric.buildActivity(WebActivity.class,
                new Intent(app, WebActivity.class).putExtra("extra_url", UplusServer.SHOP_MAIN)).setup().get();
        WebView secondView = second.findViewById(R.id.webView);
        // The shell takes over the Denied URL: it returns true, opens the login screen and
        // finishes.
        assertTrue(shadowOf(secondView).getWebViewClient().shouldOverrideUrlLoading(secondView, "https://app.shop.example/Message/Denied"));
        assertEquals(LoginActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertTrue(second.isFinishing());
    }

    @Test
    public void paymentPageRunsPgHtmlAndCommandsAndHandsTheResultToTheWebShell() throws Exception {
        app.preferences.edit().putString("pref_regid", "token-1").commit();
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                new Intent(app, WebActivity.class).putExtra("extra_url", UplusServer.SHOP_MAIN)).setup().get();
        // Starts a payment through the shell's pgCall bridge; the payment screen is then built
        // from the intent it queued.
        call(shadowOf((WebView) web.findViewById(R.id.webView)).getJavascriptInterface("pgCall"), "purchase", "<form>pg</form>");
        waitFor(() -> true);
        Intent pgIntent = shadowOf(web).peekNextStartedActivityForResult().intent;
        PurchaseWebActivity pg = Robolectric.buildActivity(PurchaseWebActivity.class, pgIntent).setup().get();
        WebView pgView = pg.findViewById(R.id.webView);
        // The HTML from the intent is loaded as data, not as a URL.
        assertEquals("<form>pg</form>", shadowOf(pgView).getLastLoadData().data);

        android.webkit.WebViewClient client = shadowOf(pgView).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(pgView, "webfunc://history?count=-1"));
        // An ordinary https URL is taken over as well and then loaded into the same view.
        assertTrue(client.shouldOverrideUrlLoading(pgView, "https://pg.example/next"));
        assertEquals("https://pg.example/next", shadowOf(pgView).getLastLoadedUrl());

        // complete takes a code, a URL-encoded message and a key with a single quote in it.
        call(shadowOf(pgView).getJavascriptInterface("pgCall"), "complete", "0000", "%EC%84%B1%EA%B3%B5", "key'1");
        waitFor(() -> true);
        assertTrue(pg.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pg).getResultCode());
        // The payment screen's result is handed to the shell by hand, for the intent the shell
        // started.
        shadowOf(web).receiveResult(pgIntent, Activity.RESULT_OK, shadowOf(pg).getResultIntent());
        WebView webView = web.findViewById(R.id.webView);
        // The three values are quoted in the javascript call: the message is URL-decoded and the
        // key's quote is escaped as \'.
        assertEquals("javascript:thisPage.addUPlusXPay('0000','성공','key\\'1')", shadowOf(webView).getLastLoadedUrl());

        PurchaseWebActivity other = Robolectric.buildActivity(PurchaseWebActivity.class, pgIntent).setup().get();
        WebView otherView = other.findViewById(R.id.webView);
        assertTrue(shadowOf(otherView).getWebViewClient().shouldOverrideUrlLoading(otherView, "webfunc://terminate"));
        assertTrue(other.isFinishing());
    }

    /** The user grants, in the system's dialog, what the screen asked for (request code 160, the permission first). */
    private void grantAsked(Activity activity, String permission) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Request code 160 and the first requested permission confirm that the screen asked for
        // what the step expects.
        assertEquals(160, asked.requestCode);
        assertEquals(permission, asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, which equals PERMISSION_GRANTED, so every requested
        // permission reads as granted.
        int[] granted = new int[asked.requestedPermissions.length];
        // The result is delivered to the screen directly, with no system dialog shown.
        activity.onRequestPermissionsResult(160, asked.requestedPermissions, granted);
    }

    private static void call(Object bridge, String name, String... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        // getMethod needs a public method with one String parameter per argument; otherwise it
        // throws NoSuchMethodException.
        Method method = bridge.getClass().getMethod(name, types);
        method.invoke(bridge, (Object[]) args);
    }

    /** An SMS-DELIVER broadcast of the text (UCS-2), as the phone's SMS app gets it. */
    static Intent smsIntent(String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // UCS-2 is written as UTF-16 big-endian, and the byte count goes into the length octet
        // below.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(0x00);                                   // no SMSC
        pdu.write(0x04);                                   // SMS-DELIVER
        pdu.write(4);                                      // sender: 4 digits
        pdu.write(0x81);
        pdu.write(0x51);
        pdu.write(0x44);
        pdu.write(0x00);                                   // PID
        pdu.write(0x08);                                   // UCS-2
        pdu.write(new byte[] {0x62, 0x21, 0x11, 0x21, 0x43, 0x65, 0x00}, 0, 7);
        // write keeps only the low 8 bits, so the body has to stay under 256 bytes.
        pdu.write(body.length);
        pdu.write(body, 0, body.length);
        // Sent as the platform's SMS received action with one 3gpp PDU, the form an SMS receiver
        // parses.
        return new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", new Object[] {pdu.toByteArray()}).putExtra("format", "3gpp");
    }

    /**
     * Gives empty bodies to the callbacks the tests ignore, so a test overrides only
     * onVerifyRequired.
     */
    private abstract static class Listener implements LoginManager.LoginListener {
        @Override
        public void onLoginSuccess(String info) {
        }

        @Override
        public void onLoginReset() {
        }

        @Override
        public void onLoginError(String message) {
        }
    }
}
