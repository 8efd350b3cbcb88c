/*
 * Runs SMS auth-number verification: onCreate reads the proof value and URL extras, builds an
 * AuthNumberService with request and verify callbacks, and requests a number, first asking for
 * RECEIVE_SMS when a permission check is needed. When a number is issued, a countdown measured
 * with SystemClock uptime runs until the timeout. The verify button checks the entered length and
 * the expiry before sending the number to the service. The timer, the callbacks and the click
 * handlers share the expired, startTimeMillis and timeoutMillis fields. Static fields let other
 * classes reach the current instance and see whether it is started.
 */
package com.wellevel.lgnara.uplus.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Telephony;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.telephony.SmsMessage;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wellevel.lgnara.uplus.AppState;
import com.wellevel.lgnara.uplus.MyApplication;
import com.wellevel.lgnara.uplus.R;
import com.wellevel.lgnara.uplus.service.AppInitializer;
import com.wellevel.lgnara.uplus.login.AuthNumberService;
import com.wellevel.lgnara.uplus.util.StringUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.observables.ConnectableObservable;
import rx.schedulers.Schedulers;

/**
 * Lets the user enter the auth number which is issued and sent via SMS.
 * When the auth number is verified, an {@code action_login_complete} local broadcast is sent
 * and the post-login page is opened.
 * <p>
 * <b>Automatic read</b><br/>
 * {@link SmsReceiver} reads incoming messages and fills in the auth number when the message
 * contains {@code [U+} and a number of at least six digits, e.g. {@code [U+]392114}.
 * The receiver is registered in {@link #onResume()} when {@code AppState.relogin} is false or
 * the RECEIVE_SMS permission is granted, and unregistered in {@link #onPause()}.
 */
public class VerifyActivity extends BaseActivity2
{
    /**
     * Redirection target passed in by the caller. When present it is opened instead of the
     * target returned by the verification.
     */
    private String redirectTarget;

    // Cleared when the user denies the SMS permission
    private boolean autoFillEnabled = true;
    /**
     * Set true only in onVerified; onDestroy uses it to decide whether LoginActivity is told it
     * may resume.
     */
    private boolean verified = false;

    /**
     * A non-static inner class, so it can write into this activity's mEditText.
     */
    public final class SmsReceiver extends BroadcastReceiver
    {
        @Override
        public final void onReceive(Context context, Intent intent)
        {
            // Both branches test the same action string; the literal is used where the
            // Telephony.Sms constants do not exist before KitKat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            {
                if (Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction()) == false)
                    return;
            }
            else
            {
                if ("android.provider.Telephony.SMS_RECEIVED".equals(intent.getAction()) == false)
                    return;
            }

            Bundle localBundle = intent.getExtras();
            if (localBundle == null)
                return;

            SmsMessage smsMessage;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            {
                // Only the first message part is read; any later parts of a multipart SMS are
                // ignored.
                smsMessage = Telephony.Sms.Intents.getMessagesFromIntent(intent)[0];
            }
            else
            {
                Object localObject[] = (Object[]) localBundle.get("pdus");
                if (localObject == null)
                    return;
                smsMessage = SmsMessage.createFromPdu((byte[]) localObject[0]);
            }

            String messageBody = smsMessage.getMessageBody();
            String authNumber = null;
            if (StringUtils.isEmpty(messageBody) == false)
            {
                // The two patterns are searched independently, so the digits need not follow the
                // marker: "[U+] 392114" yields "392114", and "1234567 [U+]" yields "1234567",
                // because the digit run is greedy.
                Pattern localPattern1 = Pattern.compile("\\[U\\+");
                Pattern localPattern2 = Pattern.compile("\\d{6,}");
                Matcher localMatcher1 = localPattern1.matcher(messageBody);
                Matcher localMatcher2 = localPattern2.matcher(messageBody);
                if (localMatcher1.find() && localMatcher2.find())
                    authNumber = localMatcher2.group();
            }
            if (StringUtils.isEmpty(authNumber) == true)
                return;
            // Only fills the field; the number is not verified until the user presses the verify
            // button.
            mEditText.setText(authNumber);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify);

        ensureSession();
        ButterKnife.bind(this);
        setupToolbar(mToolbar);

        Bundle bundle = getIntent().getExtras();
        if (bundle == null)
            return;

        String proofValue = bundle.getString("extra_proof_value");
        String url = bundle.getString("extra_url");
        {
            // Both extras are required; if either is missing a dialog is shown and no service is
            // built.
            if (StringUtils.isEmpty(proofValue) || StringUtils.isEmpty(url))
            {
                showMessageDialog(0, R.string.dialog_message_not_found_info_for_verify, false, true);
                return;
            }
        }

        // The optional redirection target defaults to null when the extra is absent.
        bundle = getIntent().getExtras();
        if (null != bundle)
        {
            redirectTarget = bundle.getString("extra_url_redirection_target", null);
        }

        authService = new AuthNumberService(((MyApplication) getApplication()).httpClient, proofValue, url, getHeaderProtocol());
        authService.requestCallback = new RequestResultHandler();
        authService.verifyCallback = new VerifyResultHandler();
        // inputLength is the exact length that onClickVerify accepts for verification.
        inputLength = getResources().getInteger(R.integer.verify_input_digits_length);

        // Starting as expired makes the startCountdown call in onResume a no-op until onIssued
        // clears the flag.
        this.expired = true;
        showRequestState();
        // The auth number is requested once RECEIVE_SMS is answered (onRequestPermissionsResult).
        if (AppState.needsPermissionCheck && !hasPermission(Manifest.permission.RECEIVE_SMS))
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.RECEIVE_SMS}, 160);
        else
            requestAuthNumber();
        // Reached only when both extras are present, because the earlier branches return first.
        currentInstance = this;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        redirectTarget = "";
        // Clears the static reference so getCurrentInstance does not return a destroyed activity.
        currentInstance = null;
        resumed = false;
        // If the user leaves without verifying, an existing LoginActivity is marked ready to
        // resume.
        if (LoginActivity.getInstance() != null && !verified)
            LoginActivity.markResumeReady();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // resumed actually tracks onStart and onStop, and isShownNow reports it.
        resumed = true;
    }

    @Override
    public void onStop()
    {
        super.onStop();
        resumed = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 160 matches the request code used in onCreate. On denial the dialog's OK still requests
        // a number, which the user then types by hand.
        if (requestCode == 160)
        {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                requestAuthNumber();
            else
            {
                new AlertDialog.Builder(this).setTitle(R.string.dialog_unaccepted_grant)
                        .setMessage(R.string.dialog_you_shoud_type_auth_number_manually)
                        .setCancelable(true)
                        .setPositiveButton(R.string.ok, this::onPermissionDialogOk)
                        .create().show();
                autoFillEnabled = false;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            // Finishes the activity on home, but the item is still passed to the superclass.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);

        // Restores the saved start only if nothing has set it yet, so a value written by onIssued
        // is kept.
        if (startTimeMillis == 0)
            startTimeMillis = savedInstanceState.getLong("saved_timer_start_time");
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putLong("saved_timer_start_time", startTimeMillis);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        ensureSession();

        // Restarts the ticking stopped in onPause; it does nothing while expired.
        startCountdown();

        boolean firstVerification = !AppState.relogin;
        boolean receiveSmsGranted = hasPermission(Manifest.permission.RECEIVE_SMS);
        if (firstVerification || receiveSmsGranted)
        {
            smsReceiver = new SmsReceiver();
            registerReceiver(smsReceiver, new IntentFilter(Telephony.Sms.Intents.SMS_RECEIVED_ACTION));
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        ensureSession();
        stopCountdown();
        // The receiver registered in onResume is released here.
        if (smsReceiver != null)
            unregisterReceiver(smsReceiver);
    }

    /**
     * Returns the screen to the state before issue: only the request button is visible.
     */
    final void showRequestState()
    {
        mTextTimer.setVisibility(View.INVISIBLE);
        mEditText.setVisibility(View.INVISIBLE);
        mTextInfoIssued.setVisibility(View.INVISIBLE);

        mButtonRequest.setVisibility(View.VISIBLE);
        mButtonVerify.setVisibility(View.INVISIBLE);
    }

    // for timer
    long timeoutMillis;
    long startTimeMillis;
    boolean expired;

    // for auth number
    int inputLength;

    Subscription countdownSubscription;

    /**
     * Works only while a number is active, and cancels any previous subscription so only one
     * interval runs.
     */
    final void startCountdown()
    {
        if (expired)
            return;
        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed())
            countdownSubscription.unsubscribe();

        /*
         * Ticks on the main thread, each tick mapped to the remaining seconds.
         */
        ConnectableObservable<Long> countdown = Observable.interval(1000, TimeUnit.MILLISECONDS, Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::remainingSeconds)
                .publish();

        // when timer is expired
        countdown.filter(VerifyActivity::isTimeUp)
                .subscribe(this::onTimeout);

        // when time is remaining
        countdown.filter(this::isActive)
                .subscribe(this::showRemainingTime);

        // publish shares one interval between the two filtered subscribers, and connect starts it;
        // the first tick comes after one second.
        countdownSubscription = countdown.connect();
    }

    /* remaining time since the auth number was requested */
    private Long remainingSeconds(Long subscriptionTime)
    {
        // Example: timeout 180000 ms, elapsed 61500 ms, remaining 118500 ms, which gives 118
        // seconds.
        long elapsedTime = android.os.SystemClock.uptimeMillis() - startTimeMillis;
        long remainingTime = timeoutMillis - elapsedTime;

        /* milliseconds to whole seconds */
        long remainingSeconds = (remainingTime / 1000);
        return remainingSeconds;
    }

    private static Boolean isTimeUp(Long remainingSeconds)
    {
        // Division truncates toward zero, so any remainder under one second, including a small
        // negative one, counts as time up.
        return remainingSeconds < 1;
    }

    private void onTimeout(Long remainingSeconds)
    {
        // Must run before expired is set, because stopCountdown returns early once expired is
        // true.
        stopCountdown();
        this.expired = true;

        mTextTimer.setText(R.string.timeover);
        mEditText.setText("");
        mEditText.setEnabled(false);
        closeSoftKeyboard(mEditText);
    }

    private Boolean isActive(Long subscriptionTime)
    {
        // Ignores its argument. The time-up subscriber is registered first and sets expired, so
        // the tick that triggers a timeout does not also redraw the timer over the time-over text.
        return !expired;
    }

    private void showRemainingTime(Long subscriptionTime)
    {
        // Example: 118 seconds shows "1:58", and 65 seconds shows "1:05".
        int minutes = (int) (subscriptionTime / 60);
        int seconds = (int) (subscriptionTime % 60);
        mTextTimer.setText(String.format("%d:%02d", minutes, seconds));
    }

    private void stopCountdown()
    {
        // When expired, the interval has already been stopped by onTimeout or was never started.
        if (expired)
            return;
        if (!countdownSubscription.isUnsubscribed())
            countdownSubscription.unsubscribe();
    }
    // For timer ending

    AuthNumberService authService;

    private void requestAuthNumber()
    {
        // The progress indicator is dismissed in either RequestResultHandler callback.
        showProgress(R.string.progress_message_requesting_auth_number);
        authService.request();
    }

    final class RequestResultHandler implements AuthNumberService.RequestCallback
    {
        @Override
        public final void onIssued(int remainingTime)
        {
            dismissProgress();

            expired = false;
            // Example: 5 minutes gives 300000 ms; 0 or a negative value falls back to 3 minutes,
            // 180000 ms.
            timeoutMillis = TimeUnit.MINUTES.toMillis(remainingTime > 0? remainingTime:3);
            // expired is cleared first, because startCountdown returns immediately while expired
            // is still true.
            startTimeMillis = android.os.SystemClock.uptimeMillis();
            startCountdown();

            mEditText.setEnabled(true);
            mTextTimer.setVisibility(View.VISIBLE);
            mTextInfoIssued.setVisibility(View.VISIBLE);
            mEditText.setVisibility(View.VISIBLE);
            mButtonRequest.setVisibility(View.INVISIBLE);
            mButtonVerify.setVisibility(View.VISIBLE);
            Snackbar.make(mButtonVerify,
                    R.string.snackbar_receive_auth_number_soon, Snackbar.LENGTH_LONG).show();
        }

        @Override
        public final void onRequestFailed(String message)
        {
            dismissProgress();
            verified = false;
            showErrorMessage(message);
            // Shows the request button again so the user can retry.
            showRequestState();
        }
    }

    void verifyAuthNumber(String authNumber)
    {
        hideSoftKeyboard(mEditText);
        showProgress(R.string.progress_message_verifying_auth_number);
        // The call runs on the io scheduler and its result is delivered on the main thread through
        // the actions supplied by the service.
        authService.verify(authNumber)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(authService.verifySuccessAction(), authService.verifyErrorAction());
    }

    final class VerifyResultHandler implements AuthNumberService.VerifyCallback
    {

        @Override
        public final void onVerified(String s)
        {
            dismissProgress();
            showRequestState();
            verified = true;

            // A redirection target from the caller overrides the service's target; it is cleared
            // after a single use.
            if (StringUtils.isEmpty(redirectTarget))
                completeLogin(s);
            else
            {
                completeLogin(redirectTarget);
                redirectTarget = "";
            }
        }

        @Override
        public final void onVerifyFailed(String message)
        {
            dismissProgress();
            verified = false;
            showErrorMessage(message);
        }
    }

    final void completeLogin(String targetUrl)
    {
        // The local broadcast is sent before the app is initialised with the target and this
        // screen finishes.
        Intent sendIntent = new Intent("action_login_complete");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(sendIntent);

        getApplication();
        AppInitializer.initialize(this, targetUrl);

        finish();
    }

    // UI Boiler Plates start
    // *************************************************************************************
    @Bind(R.id.toolbar)
    Toolbar mToolbar;

    @Bind(R.id.textViewDesc)
    TextView mTextInfoIssued;

    @Bind(R.id.textViewTimer)
    TextView mTextTimer;

    @Bind(R.id.editTextInput)
    EditText mEditText;

    @Bind(R.id.buttonRequestAuthNumber)
    Button mButtonRequest;

    @Bind(R.id.buttonVerifyAuthNumber)
    Button mButtonVerify;

    SmsReceiver smsReceiver;

    // Instance being shown; cleared in onDestroy
    private static VerifyActivity currentInstance;

    /**
     * Static, so isShownNow can be called without an instance.
     */
    private static boolean resumed;

    @OnClick(R.id.buttonRequestAuthNumber)
    void onClickRequest()
    {
        requestAuthNumber();
    }

    @OnClick(R.id.buttonVerifyAuthNumber)
    void onClickVerify()
    {
        // The current text is emitted once to three filtered subscribers. With inputLength 6,
        // "12345" shows the hint, "123456" verifies, and "1234567" matches neither length branch.
        // The expiry check runs independently of the length.
        ConnectableObservable<String> enteredTexts = Observable.<String>create(this::emitEnteredText).publish();

        enteredTexts.filter(this::isShorterThanRequired)
                .subscribe(this::showIncompleteHint);

        enteredTexts.filter(this::isComplete)
                .subscribe(this::verifyAuthNumber);

        // onClick 후, expired 되었다면...
        enteredTexts.filter(this::isExpired)
                .subscribe(this::showExpiredMessage);

        enteredTexts.connect();
    }

    private void emitEnteredText(Subscriber e)
    {
        // Emits synchronously at connect, after all three subscribers are attached.
        e.onNext(mEditText.getText().toString());
    }

    private Boolean isShorterThanRequired(String enteredText)
    {
        return enteredText.length() < inputLength;
    }

    private void showIncompleteHint(String enteredText)
    {
        String messageFormat = getString(R.string.snackbar_format_auth_number_is_some);
        // Example: with inputLength 6 the format receives 6 as its argument.
        String hintMessage = String.format(messageFormat, inputLength);
        Snackbar.make(mButtonVerify, hintMessage, Snackbar.LENGTH_SHORT).show();
    }

    private Boolean isComplete(String enteredText)
    {
        return enteredText.length() == inputLength;
    }

    private Boolean isExpired(String enteredText)
    {
        return expired;
    }

    private void showExpiredMessage(String enteredText)
    {
        Snackbar.make(mButtonVerify, R.string.expired_time_for_verify, Snackbar.LENGTH_SHORT).show();
        showRequestState();
    }

    @OnClick(R.id.footer2)
    void onClickInquiry()
    {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        final Uri number = Uri.parse("tel:" + getString(R.string.inquiry_number));
        final Intent dialIntent = new Intent(Intent.ACTION_DIAL, number);
        try
        {
            startActivity(dialIntent);
        }
        catch (ActivityNotFoundException e)
        {
            // Shown on devices that have no app to handle dial intents.
            showMessageDialog(0, R.string.dialog_message_device_doesnt_provides_phone_feature, true, false);
        }
    }
    // *************************************************************************************

    private void onPermissionDialogOk(DialogInterface dialog, int which)
    {
        // Called after the user denies the permission; a number is still requested, and the user
        // types it manually.
        requestAuthNumber();
    }

    /**
     * Null before a valid onCreate finishes and after onDestroy.
     */
    public static VerifyActivity getCurrentInstance()
    {
        return currentInstance;
    }

    public static boolean isShownNow()
    {
        return resumed;
    }
}
