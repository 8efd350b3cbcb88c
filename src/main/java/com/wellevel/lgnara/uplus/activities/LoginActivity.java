/*
 * Runs the login screen: after a rooted-device check it builds the token and login services,
 * restores the last chosen login type into the spinner, and wires Rx streams that validate the
 * typed birth date or company id and submit it on button press. Startup is a race between the logo
 * animation and the push-token fetch, and whichever finishes second calls proceedToLogin, which
 * either logs in automatically with a stored token or reveals the input form. A submit checks the
 * phone-state permission flag, reads the phone number and calls LoginManager.login, and
 * LoginCallback then opens VerifyActivity, launches the app, opens a redirection page or shows an
 * error. UpdateCheckListener handles the version-check result and the first-run notice dialog
 * whose acceptance starts TokenTask, while the static instance and resumeReady fields let other
 * screens reach this activity and re-arm the resume logic.
 */
package com.wellevel.lgnara.uplus.activities;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.wellevel.lgnara.uplus.AppState;
import com.wellevel.lgnara.uplus.InputState;
import com.wellevel.lgnara.uplus.MyApplication;
import com.wellevel.lgnara.uplus.R;
import com.wellevel.lgnara.uplus.model.LoginType;
import com.wellevel.lgnara.uplus.service.AppInitializer;
import com.wellevel.lgnara.uplus.service.LoginManager;
import com.wellevel.lgnara.uplus.service.TokenService;
import com.wellevel.lgnara.uplus.ui.AnimationAdapters;
import com.wellevel.lgnara.uplus.ui.InputFormController;
import com.wellevel.lgnara.uplus.ui.LogoAnimator;
import com.wellevel.lgnara.uplus.ui.WarningController;
import com.wellevel.lgnara.uplus.util.BirthdayValidator;
import com.wellevel.lgnara.uplus.util.CryptoUtils;
import com.wellevel.lgnara.uplus.util.RootDetector;
import com.wellevel.lgnara.uplus.util.StringUtils;

import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.observables.ConnectableObservable;
import rx.schedulers.Schedulers;

public class LoginActivity extends BaseActivity2 {

  /**
   * Finishes this activity when another screen sends the local broadcast action_login_complete; it
   * is registered in onCreate and unregistered in onDestroy.
   */
  private BroadcastReceiver loginCompleteReceiver;

  /**
   * Receives updateChecker as its listener, so version-check outcomes come back through
   * UpdateCheckListener.
   */
  private TokenService loginService;
  // login
  private LoginManager loginManager;
  /**
   * Package-private and nulled in onDestroy, so every caller checks it for null before use.
   */
  UpdateCheckListener updateChecker;

  /**
   * Exact input lengths read from integer resources in onCreate; validateInput and the click
   * filters compare the text length against these, so a click submits only when the length equals
   * them exactly.
   */
  private int corporateDigitsLength;
  private int individualDigitsLength;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_login);

    refreshState();

    // Has to run after setContentView so the @Bind fields can be found; the bound views are used
    // throughout the rest of onCreate.
    ButterKnife.bind(this);

    // On a rooted device the alert is shown and onCreate returns here, so none of the services,
    // receivers or streams set up below exist for this instance.
    if (RootDetector.isRooted()) {
      showAlert(0, R.string.error_root_device, false, true);
      return;
    }

    // WebView remote debugging is enabled only for debuggable builds, and only on API 19 and
    // later, where the static method exists.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
        && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
      WebView.setWebContentsDebuggingEnabled(true);
    }

    final MyApplication application = (MyApplication) getApplication();
    // Shared by TokenTask (stored push token) and onLoginSuccess (stored proof value).
    prefs = application.preferences;

    updateChecker = new UpdateCheckListener();

    loginService = new TokenService(getApplicationContext(), application.httpClient, updateChecker);
    loginManager = new LoginManager(getApplicationContext(), application.httpClient,
        application.preferences);

    corporateDigitsLength = getResources().getInteger(R.integer.login_corporate_input_digits_length);
    individualDigitsLength =
        getResources().getInteger(R.integer.login_individual_input_digits_length);

    // The spinner shows the login_type array, and the selected position is both what
    // LoginType.fromPosition maps and what is stored in preferences, so the array order has to
    // match LoginType.
    ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.login_type,
        android.R.layout.simple_spinner_item);
    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    mSpinner.setAdapter(adapter);

    loginCompleteReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        if ("action_login_complete".equals(intent.getAction())) finish();
      }
    };
    final IntentFilter completeIntentFilter = new IntentFilter();
    completeIntentFilter.addAction("action_login_complete");
    LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(loginCompleteReceiver,
        completeIntentFilter);

    // playLogoAnimation is handed over as a callback; it plays the logo with
    // progressAnimationListener, whose end drives the token/login handshake.
    logoAnimator = new LogoAnimator(getApplicationContext(), mLogo, this::playLogoAnimation);
    formController = new InputFormController(getApplicationContext(), mSpinner, mEditText, mFooter);
    warningController = new WarningController(getApplicationContext());

    warningController.editText = mEditText;
    // The input, button, warning and help views all start invisible and are revealed later through
    // the controllers.
    warningController.editText.setVisibility(View.INVISIBLE);
    warningController.button = mButton;
    warningController.button.setVisibility(View.INVISIBLE);
    warningController.warningText = (TextView) findViewById(R.id.textViewWarning);
    warningController.warningText.setVisibility(View.INVISIBLE);
    warningController.helpText = (TextView) findViewById(R.id.textViewHelpText);
    warningController.helpText.setVisibility(View.INVISIBLE);

    // spinner position 관련
    Observable.<Integer>create(emitter -> emitLoginTypePosition(emitter))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(position -> {
          // The saved spinner position is read from preferences on an io thread and applied on the
          // main thread; with nothing saved it is position 0.
          applyLoginTypePosition(position);
        });

    // spinner selection 관련
    ConnectableObservable<Integer> selections = RxAdapterView.itemSelections(mSpinner).publish();

    // selections is published, so all subscribers below share one spinner listener and nothing
    // flows until connect(); the position is persisted off the main thread, while the next
    // subscription updates loginType on the main thread.
    selections.observeOn(Schedulers.io())
        .subscribe(position -> {
          saveLoginTypePosition(position);
        });

    selections.observeOn(AndroidSchedulers.mainThread())
        .subscribe(position -> {
          setLoginTypeFromPosition(position);
        });

    // An individual selection sets the individual hint and replaces the input's filters with a
    // length cap of the individual digit count.
    selections.map(position -> LoginType.fromPosition(position))
        .filter(loginType -> isIndividualType(loginType))
        .subscribe(loginType -> {
          showIndividualHint(loginType);
        });

    // The individual snackbar appears only while logoAnimator.ready is set; the selection itself
    // has already been handled by the branches above.
    selections.map(position -> LoginType.fromPosition(position))
        .filter(loginType -> isIndividualLogin(loginType))
        .filter(loginType -> isLogoReady(loginType))
        .subscribe(loginType -> {
          showIndividualSnackbar(loginType);
        });

    selections.map(position -> LoginType.fromPosition(position))
        .filter(loginType -> isCorporateType(loginType))
        .subscribe(loginType -> {
          setCorporateHint(loginType);
        });

    selections.map(position -> LoginType.fromPosition(position))
        .filter(loginType -> isCorporateLogin(loginType))
        .filter(loginType -> isLogoReadyCorporate(loginType))
        .subscribe(loginType -> {
          showCorporateSnackbar(loginType);
        });

    // Starts the shared spinner listener; every subscriber has to be attached before this call or
    // it misses the selections.
    selections.connect();

    // input 변경 처리
    Observable<InputState> inputStates = RxTextView.textChanges(mEditText)
        .map(s -> validateInput(s));

    // inputStates is not published, so each of the three subscriptions attaches its own text
    // watcher and runs validateInput separately, including its warning-visibility side effect.
    // Example: if individualDigitsLength were 6, typing "9001" gives UNDER_DIGITS_6 and hides the
    // warning through clearWarningState.
    inputStates.filter(state -> isUnderDigits(state))
        .subscribe(state -> {
          clearWarningState(state);
        });

    // Valid input (a valid birthday or a corporate id of full length) calls showWarning on the
    // controller.
    inputStates.filter(state -> isValidInput(state))
        .subscribe(state -> {
          showWarningState(state);
        });

    // Invalid input replaces the warning text with a message that depends on the login type.
    inputStates.filter(state -> isInvalidInput(state))
        .subscribe(state -> {
          showIncorrectInput(state);
        });

    // buttonClick 처리
    ConnectableObservable<String> clicks = RxView.clicks(mButton)
        .map(click -> readInputText(click))
        .publish();

    // Each click reads the current text once and is published to three branches that are filtered
    // by loginType and length, so at most one submit or snackbar branch passes. An individual
    // entry of exact length that is a valid birthday but under age only shows a snackbar.
    clicks.filter(s -> isIndividualInput(s))
        .filter(s -> hasIndividualLength(s))
        .filter(BirthdayValidator::isValid)
        .filter(s -> isUnderAgeText(s))
        .doOnError(t -> {
          showBirthdayErrorThird(t);
        })
        .subscribe(s -> {
          showUnderAgeSnackbar(s);
        });

    // An individual entry of exact length that is a valid birthday and not under age is submitted.
    clicks.filter(s -> isIndividualCheck(s))
        .filter(s -> matchesIndividualLength(s))
        .filter(BirthdayValidator::isValid)
        .filter(s -> isNotUnderAgeText(s))
        .doOnError(t -> {
          showBirthdayErrorSecond(t);
        })
        .subscribe(s -> {
          submitCredentials(s);
        });

    // A corporate entry is submitted on exact length alone, with no further format check.
    clicks.filter(s -> isCorporateInput(s))
        .filter(s -> hasCorporateLength(s))
        .doOnError(t -> {
          showBirthdayError(t);
        })
        .subscribe(s -> {
          submitCredentials(s);
        });

    // Starts the shared click listener after all three branches are attached.
    clicks.connect();

    final Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // The redirection target comes from the launch extras first; if it is missing and the
      // activity was opened with ACTION_VIEW, it is read from the data URI's query parameter of
      // the same name. The URI fallback is reached only when the intent carries an extras bundle.
      mRedirectionURL = bundle.getString("extra_url_redirection_target");

      if (mRedirectionURL == null) {
        final Intent intent = getIntent();
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
          final Uri data = intent.getData();
          mRedirectionURL = data.getQueryParameter("extra_url_redirection_target");
        }
      }
    }

    // Fetches the config on an io thread and hands the result to TokenService's own success and
    // error actions on the main thread.
    loginService.requestConfig()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(loginService.onSuccessAction(), loginService.onErrorAction());

    // Publishes this instance for getInstance and lets onResume run its logo and progress logic;
    // resumeReady is static, so it stays true for later instances too.
    instance = LoginActivity.this;
    resumeReady = true;
  }


  private void playLogoAnimation() {
    logoAnimator.play(progressAnimationListener);
  }

  @Override
  public void onNewIntent(Intent intent) {
    // A new intent matters only when it carries a non-empty redirection target: the target
    // replaces mRedirectionURL, a VerifyActivity currently shown is closed, and the notice/token
    // flow runs again through updateChecker.
    super.onNewIntent(intent);

    final Bundle extras = intent.getExtras();
    if (extras == null) {
      return;
    }

    mRedirectionURL = extras.getString("extra_url_redirection_target", null);
    if (StringUtils.isEmpty(mRedirectionURL)) {
      return;
    }

    final VerifyActivity instance = VerifyActivity.getCurrentInstance();
    if (instance != null && VerifyActivity.isShownNow()) {
      instance.finish();
    }

    if (updateChecker != null) {
      updateChecker.showNotice();
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    refreshState();

    // resumeReady stays false until onCreate completes, so an early or failed create skips this.
    // When it is set, the progress views are hidden and the logo either resumes toward showing the
    // form (if ready) or plays from the start with progressAnimationListener.
    if (resumeReady) {
      mProgressBar.setVisibility(View.INVISIBLE);
      mTextViewProgressState.setVisibility(View.INVISIBLE);

      if (logoAnimator.ready) {
        logoAnimator.resume(animationEndCheckListener);
      } else {
        logoAnimator.play(progressAnimationListener);
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    refreshState();

    // Unregistered only if onCreate got far enough to create the receiver.
    if (loginCompleteReceiver != null) {
      LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(loginCompleteReceiver);
    }

    // Clears the redirection target and the static instance, so getInstance returns null after
    // destruction.
    mRedirectionURL = "";

    if (updateChecker != null) updateChecker = null;
    if (instance != null) instance = null;
  }

  /**
   * End listener for the resumed logo animation: its end reveals the input form through
   * formController.
   */
  private AnimationAdapters.EndAdapter animationEndCheckListener =
      new AnimationAdapters.EndAdapter() {
        @Override
        public final void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);

          formController.show();
        }
      };

  /**
   * End listener for the first logo animation. If the token has already arrived, login proceeds
   * now; if the fetch has not failed yet, a preparing message and the progress bar appear and
   * waitingForToken is set so handleTokenIntent proceeds when the token arrives; after a failure
   * nothing more happens here.
   */
  private AnimationAdapters.EndAdapter progressAnimationListener =
      new AnimationAdapters.EndAdapter() {
        @Override
        public final void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);

          if (tokenObtained) {
            // 로그인 요청
            proceedToLogin();
          } else if (!tokenFailed) {
            mTextViewProgressState.setText(R.string.prepare_launch);
            mProgressBar.setVisibility(View.VISIBLE);
            waitingForToken = true;
          }
        }
      };

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    switch (requestCode) {
      // READ_PHONE_STATE request
      case 160: {
        // 160 is the request code used by requestPhoneStatePermission; only the first result
        // (READ_PHONE_STATE) is checked, and a denial leads to no further action.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          loginWithPhoneNumber();
        }
      }
    }
  }

  @Override
  protected final void handleTokenIntent(Intent intent) {
    super.handleTokenIntent(intent);

    // Handles the broadcasts sent by TokenTask.onPostExecute. On success the token is recorded,
    // and if the logo has already finished (waitingForToken) progress is hidden and login
    // proceeds, otherwise progressAnimationListener proceeds later. On failure the flag is set,
    // progress is hidden if it was showing, and a network error alert appears.
    String action = intent.getAction();
    if ("action_token_obtain_success".equals(action)) {
      tokenObtained = true;
      if (waitingForToken) {
        mProgressBar.setVisibility(View.INVISIBLE);
        mTextViewProgressState.setVisibility(View.INVISIBLE);
        waitingForToken = false;

        proceedToLogin();
      }
    } else if ("action_token_obtain_failed".equals(action)) {
      tokenFailed = true;
      if (waitingForToken) {
        mProgressBar.setVisibility(View.INVISIBLE);
        mTextViewProgressState.setVisibility(View.INVISIBLE);
      }

      showAlert(0, R.string.error_on_network, false, true);
    }
  }

  private static void setMaxLength(EditText target, int maxLength) {
    // Replaces all existing input filters with a single length filter, so the field can never hold
    // more than maxLength characters.
    target.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
  }

  private void proceedToLogin() {
    // With a stored auto-login token, login runs automatically; without one, progress is hidden
    // and the logo resumes so the form appears at its end.
    if (loginManager.hasAutoLoginToken()) {
      autoLogin();
    } else {
      resetLoginUi();
    }
  }

  private void autoLogin() {
    // 임시 프루프값 설정
    proofValue = getAppPreferences().getString(PREF_LATEST_SUCCEED_PROOF_VALUE, null);
    autoLoginPending = true;

    mProgressBar.setVisibility(View.VISIBLE);
    mTextViewProgressState.setText(R.string.progress_while_auto_login);

    requestAutoLogin();
  }

  private void submitCredentials(String value) {
    hideSoftKeyboard(mEditText);

    // Example: the individual entry "900101" becomes the proofValue "0101"; a corporate entry is
    // kept whole.
    if (loginType == LoginType.INDIVIDUAL) {
      // the first two digits of the individual input are not sent
      proofValue = value.substring(2, value.length());
    } else {
      proofValue = value;
    }

    // Permission state is computed on an io thread and delivered on the main thread, and it is
    // published so exactly one of the two branches runs: granted goes on to the phone-number
    // login, otherwise a snackbar asks for the permission.
    ConnectableObservable<Boolean> granted = Observable.<Boolean>create(
        emitter -> emitPhoneStateGranted(emitter))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .publish();

    granted.filter(isGranted -> identity(isGranted))
        .subscribe(isGranted -> {
          loginAfterPermission(isGranted);
        });

    granted.filter(isGranted -> negate(isGranted))
        .subscribe(isGranted -> {
          showPermissionSnackbar(isGranted);
        });

    granted.connect();
  }

  private void requestAutoLogin() {
    // A fresh LoginCallback is created for each request; its methods drive the next screen or the
    // error UI.
    loginManager.autoLogin(new LoginCallback());
  }

  private void loginWithPhoneNumber() {
    // phoneNumber is looked up only while it is still empty, so a found number is reused for later
    // attempts; if it is still empty, an alert is shown instead of logging in.
    if (TextUtils.isEmpty(phoneNumber)) {
      phoneNumber = LoginManager.getPhoneNumber(this.getApplicationContext());
    }

    if (TextUtils.isEmpty(phoneNumber)) {
      showPhoneNumberError();
    } else {
      requestLogin();
    }
  }

  private void requestLogin() {
    showProgress(R.string.request_to_login);
    // Uses loginType, the cached phone number and the proofValue set in submitCredentials or
    // autoLogin.
    loginManager.login(loginType, phoneNumber, proofValue, new LoginCallback());
  }

  private void resetLoginUi() {
    mTextViewProgressState.setVisibility(View.INVISIBLE);
    mProgressBar.setVisibility(View.INVISIBLE);
    // Resuming with animationEndCheckListener makes the input form appear when the logo animation
    // ends.
    logoAnimator.resume(animationEndCheckListener);
  }

  /**
   * An inner class so it can show dialogs, read this activity's preferences and finish the
   * activity.
   */
  final class UpdateCheckListener implements TokenService.UpdateListener {
    @Override
    public void onCheckResult(final int code, final String updateUrl) {
      // FAILED shows an alert; UPDATABLE offers update or later, and later continues to the
      // notice; FORCE_UPDATE offers update or terminate; LATEST continues to the notice; any other
      // code does nothing.
      switch (code) {
        case TokenService.CheckResult.FAILED:
          showCheckFailed();
          return;
        case TokenService.CheckResult.UPDATABLE: {
          DialogInterface.OnClickListener dialogClickListener =
              (dialog, which) -> onUpdateDialogClick(dialog, which);

          String update = getString(R.string.update);
          String message = getString(R.string.dialog_update_check_updatable);
          // The message resource is a format string that receives updateUrl.
          String messsage = String.format(Locale.getDefault(), message, updateUrl);
          new androidx.appcompat.app.AlertDialog.Builder(LoginActivity.this).setTitle(update)
              .setMessage(messsage)
              .setPositiveButton(R.string.update, dialogClickListener)
              .setNegativeButton(R.string.later, dialogClickListener)
              .setCancelable(false)
              .create()
              .show();
          return;
        }
        case TokenService.CheckResult.FORCE_UPDATE: {
          DialogInterface.OnClickListener dialogClickListener =
              (dialog, which) -> onForceDialogClick(dialog, which);

          String update = getString(R.string.update);
          String updateForce = getString(R.string.dialog_update_check_updatable_force);
          String updateForceMessage = String.format(Locale.getDefault(), updateForce, updateUrl);

          new androidx.appcompat.app.AlertDialog.Builder(LoginActivity.this).setTitle(update)
              .setMessage(updateForceMessage)
              .setPositiveButton(R.string.update, dialogClickListener)
              .setNegativeButton(R.string.terminate, dialogClickListener)
              .setCancelable(false)
              .create()
              .show();
          return;
        }
        case TokenService.CheckResult.LATEST:
          showNotice();
          break;
        default:
          break;
      }
    }

    /**
     * 업데이트 체크 결과 실패 다이얼로그 띄우기
     */
    private void showCheckFailed() {
      String msgTitle = getString(R.string.alert);
      String msgContent = getString(R.string.dialog_update_check_failed);
      showAlertMessage(msgTitle, msgContent, false, true);
    }

    @Override
    public void onCheckFailed() {
      mProgressBar.setVisibility(View.INVISIBLE);
      showCheckFailed();
    }

    @Override
    public void onCheckSkipped() {
      mProgressBar.setVisibility(View.INVISIBLE);
      showDefaultError();
    }

    public final void showNotice() {
      // Once the notice has been accepted (the flag is true), the token task starts right away;
      // otherwise a non-cancelable dialog shows the bundled notice page in a WebView.
      boolean bCheck = getAppPreferences().getBoolean(PREF_CHECK_FIRST_NOTICE, false);
      if (bCheck) {
        startTokenTask();
        return;
      }

      // No dialog is shown on a finishing activity, which would have no window left to attach it
      // to.
      if (!isFinishing()) {
        final Activity activity = LoginActivity.this;
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Holo_Dialog_NoActionBar);
        dialog.setContentView(R.layout.dialog_permission_webview);
        dialog.setCancelable(false);

        final Button cancelBtn = (Button) dialog.findViewById(R.id.btn_permission_cancel);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Cancel stores false, so the notice appears again next time, and shows a dialog whose
            // only button finishes the activity.
            getAppPreferences().edit().putBoolean(PREF_CHECK_FIRST_NOTICE, false).apply();
            dialog.dismiss();

            if (!activity.isFinishing()) {
              String msg = getString(R.string.not_check_first_notice);

              AlertDialog.Builder builder = new AlertDialog.Builder(activity);
              builder.setTitle(R.string.sorry);
              builder.setMessage(StringUtils.getMessage(msg));
              builder.setPositiveButton(R.string.terminate, (dialog1, which) -> closeOnDialog(dialog1, which));
              builder.create().show();
            }
          }
        });

        final Button okBtn = (Button) dialog.findViewById(R.id.btn_permission_ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // OK stores acceptance and runs showNotice again, which now takes the early branch and
            // starts the token task; going through updateChecker means nothing restarts after
            // onDestroy has nulled it.
            getAppPreferences().edit().putBoolean(PREF_CHECK_FIRST_NOTICE, true).apply();
            dialog.dismiss();
            if (updateChecker != null) {
              updateChecker.showNotice();
            }
          }
        });

        WebView m_web = (WebView) dialog.findViewById(R.id.permissionWebView);
        m_web.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorNotioceBG));

        m_web.getSettings().setJavaScriptEnabled(true);
        // Both buttons are disabled while a page loads and enabled again when it finishes or
        // fails, so the user cannot answer before the page is shown; after an error the bundled
        // page is loaded again.
        m_web.setWebViewClient(new WebViewClient() {
          @Override
          public void onReceivedError(WebView view, WebResourceRequest request,
              WebResourceError error) {
            super.onReceivedError(view, request, error);
            view.loadUrl("file:///android_asset/lge.html");
            cancelBtn.setEnabled(true);
            okBtn.setEnabled(true);
          }

          @Override
          public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link is loaded inside this WebView instead of being passed to another app.
            view.loadUrl(url);
            return true;
          }

          @Override
          public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageFinished(view, url);
            cancelBtn.setEnabled(false);
            okBtn.setEnabled(false);
          }

          @Override
          public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            cancelBtn.setEnabled(true);
            okBtn.setEnabled(true);
          }
        });
        m_web.loadUrl("file:///android_asset/lge.html");
        dialog.show();
      }
    }

    private void onUpdateDialogClick(DialogInterface dialog, int which) {
      // Positive opens the store; negative continues to the notice so startup goes on with the
      // current version.
      switch (which) {
        case DialogInterface.BUTTON_POSITIVE:
          openMarket();
          return;
        case DialogInterface.BUTTON_NEGATIVE:
          showNotice();
          break;
      }
    }

    private void openMarket() {
      Context context = getApplicationContext();
      String packageName = context.getPackageName();
      Intent intent = new Intent(Intent.ACTION_VIEW);
      // Opens the store page for this app's own package through the market scheme and then
      // finishes this activity.
      intent.setData(Uri.parse("market://details?id=" + packageName));
      startActivity(intent);
      finish();
    }

    private void onForceDialogClick(DialogInterface dialog, int which) {
      // The positive case has no break, so after openMarket it also falls through to finish();
      // either button ends the activity.
      switch (which) {
        case DialogInterface.BUTTON_POSITIVE:
          openMarket();
        case DialogInterface.BUTTON_NEGATIVE:
          finish();
          break;
      }
    }
  }

  final class LoginCallback implements LoginManager.LoginListener {
    @Override
    public void onVerifyRequired(String targetURL) {
      // Opens VerifyActivity with the proof value and the target URL, plus the redirection target
      // when present. On API 21 and later the logo is a shared element for the transition; on
      // older versions options stay null. During auto login, resumeReady is set so returning here
      // replays the logo flow.
      hideProgress();

      if (autoLoginPending) resumeReady = true;

      Bundle options = null;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        options =
            ActivityOptionsCompat.makeSceneTransitionAnimation(LoginActivity.this,
                new Pair<View, String>(mLogo, getString(R.string.trans_logo))).toBundle();
      }

      // VerifyActivity를 시작합니다.
      Intent intent = new Intent(LoginActivity.this, VerifyActivity.class);
      intent.putExtra("extra_proof_value", proofValue);
      intent.putExtra("extra_url", targetURL);
      if (!StringUtils.isEmpty(mRedirectionURL)) {
        intent.putExtra("extra_url_redirection_target", mRedirectionURL);
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        startActivity(intent, options);
      } else {
        startActivity(intent);
      }
    }

    @Override
    public void onLoginSuccess(String info) {
      hideProgress();

      // Stored so that a later auto login can restore the same proof value.
      prefs.edit().putString(PREF_LATEST_SUCCEED_PROOF_VALUE, proofValue).apply();

      // Without a redirection target, info is encrypted and handed to AppInitializer; with one,
      // WebActivity opens with an empty extra_url and the target, and mRedirectionURL is cleared
      // so it is used only once. Either way this activity finishes.
      if (StringUtils.isEmpty(mRedirectionURL)) {
        String param = CryptoUtils.encrypt(info).toString();
        AppInitializer.launch(LoginActivity.this, param);
      } else {
        Intent intent = new Intent(LoginActivity.this, WebActivity.class);
        intent.putExtra("extra_url", "");
        intent.putExtra("extra_url_redirection_target", mRedirectionURL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
          startActivity(intent, null);
        } else {
          startActivity(intent);
        }
        mRedirectionURL = "";
      }

      finish();
    }

    @Override
    public void onLoginReset() {
      resetLoginUi();
    }

    @Override
    public void onLoginError(String defaultMessage) {
      hideProgress();

      // A null message falls back to the default error text.
      if (defaultMessage == null) {
        showDefaultError();
      } else {
        showError(defaultMessage);
      }
    }
  }

  /**
   * 현재 인스턴스 레퍼런스를 반환합니다.
   *
   * @return {@link LoginActivity} 인스턴스
   */
  public static LoginActivity getInstance() {
    // Null before onCreate has finished and after onDestroy.
    return instance;
  }

  /**
   * 재개 준비 완료를 설정합니다.
   */
  public static void markResumeReady() {
    // Lets another screen re-arm the onResume logic; the flag is static and is never cleared by
    // the code here.
    resumeReady = true;
  }

  private TokenTask tokenTask;

  /**
   * 토큰 요청 태스크를 시작합니다.
   */
  final void startTokenTask() {
    // Cancels any running task first, so only one task polls for the token at a time.
    cancelTokenTask();

    tokenTask = new TokenTask();
    tokenTask.execute();
  }

  /**
   * 토큰 요청 태스크를 취소합니다.
   */
  final void cancelTokenTask() {
    // The reference is dropped only when the task was not already cancelled.
    if (tokenTask != null && !tokenTask.isCancelled()) {
      tokenTask.cancel(true);
      tokenTask = null;
    }
  }

  /**
   * Polls the FCM token once a second, up to {@code maxRetries} times.
   */
  final class TokenTask extends AsyncTask<Void, Void, String> {
    final FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
    final int maxRetries = 10;

    @Override
    protected final String doInBackground(Void... params) {
      return fetchToken();
    }

    private String fetchToken() {
      String regId = null;

      int requestCount = 0;
      // Each pass sleeps one second before asking, and the loop stops at the first non-empty token
      // or after 10 attempts. Example: a token available on the third call returns after about 3
      // s; no token at all returns the last empty or null value after about 10 s.
      while (requestCount++ < maxRetries && StringUtils.isEmpty(regId)) {
        try {
          // An interrupt, including one from cancel(true), only cuts the current wait short; the
          // loop carries on.
          Thread.sleep(1000L);
        } catch (InterruptedException e) {
          // This should cause nothing
        }

        regId = instanceId.getToken();
        String preRegId = prefs.getString("pref_regid", "");

        // The token is saved and the notice topic subscribed only when the token differs from the
        // stored one, so repeated runs with the same token do neither.
        if (!StringUtils.isEmpty(regId) && !preRegId.equals(regId)) {
          prefs.edit().putString("pref_regid", regId).commit();
          FirebaseMessaging.getInstance().subscribeToTopic("notice");
        }
      }

      return regId;
    }

    /**
     * Clears tokenTask, then reports the outcome as a local broadcast carrying the actions that
     * handleTokenIntent checks, with the token as an extra on success.
     */
    @Override
    protected final void onPostExecute(String s) {
      super.onPostExecute(s);
      cancelTokenTask();

      Context context = LoginActivity.this;
      String action;
      if (TextUtils.isEmpty(s)) {
        action = "action_token_obtain_failed";
        Intent intent = new Intent(action);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
      } else {
        action = "action_token_obtain_success";
        Intent intent = new Intent(action);
        intent.putExtra("token", s);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
      }
    }
  }

  private void showPermissionSnackbar(Boolean result) {
    // The snackbar stays until the user taps OK, which starts the permission request.
    Snackbar snackbar =
        Snackbar.make(mButton, R.string.snackbar_need_permission_to_login, Snackbar.LENGTH_INDEFINITE);
    snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent));
    snackbar.setAction(android.R.string.ok, view -> requestPhoneStatePermission(snackbar, view));
    snackbar.show();
  }

  private void requestPhoneStatePermission(Snackbar snackbar, View view) {
    snackbar.dismiss();
    // The stored grant flag is set before asking, so the first condition in emitPhoneStateGranted
    // holds from then on.
    getAppPreferences().edit().putBoolean("pref_granted_read_phone_state", true).apply();

    // If a runtime check applies and READ_PHONE_STATE is missing, either a rationale dialog with a
    // settings button appears or READ_PHONE_STATE and READ_PHONE_NUMBERS are requested with code
    // 160; otherwise login goes ahead directly.
    if (AppState.needsPermissionCheck && !hasPermission(Manifest.permission.READ_PHONE_STATE)) {
      if (ActivityCompat.shouldShowRequestPermissionRationale(LoginActivity.this,
          Manifest.permission.READ_PHONE_STATE)) {
        DialogInterface.OnClickListener listener =
            (dialog, which) -> openAppSettings(dialog, which);
        new androidx.appcompat.app.AlertDialog.Builder(LoginActivity.this)
            .setTitle(R.string.dialog_reason_why_need_permission_title)
            .setMessage(R.string.dialog_reason_why_need_permission_message)
            .setCancelable(false)
            .setNegativeButton(android.R.string.cancel, listener)
            .setPositiveButton(R.string.setting, listener)
            .create()
            .show();
      } else {
        // no explanation needed; request the permission
        ActivityCompat.requestPermissions(LoginActivity.this,
            new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS},
            160);
      }
    } else {
      loginWithPhoneNumber();
    }
  }

  private void emitLoginTypePosition(Subscriber<? super Integer> emitter) {
    final SharedPreferences prefs = getAppPreferences();
    // Emits the stored spinner position, or 0 when nothing has been saved yet.
    emitter.onNext(prefs.getInt(PREF_LATEST_SELECTED_LOGIN_TYPE_POSITION, 0));
    emitter.onCompleted();
  }

  private void applyLoginTypePosition(Integer position) {
    // loginType is assigned here as well as in the selection stream, so it is set even if no
    // selection event follows.
    loginType = LoginType.fromPosition(position);

    mSpinner.setSelection(position);
  }

  private void saveLoginTypePosition(Integer position) {
    getAppPreferences().edit().putInt(PREF_LATEST_SELECTED_LOGIN_TYPE_POSITION, position).apply();
  }

  private void setLoginTypeFromPosition(Integer position) {
    loginType = LoginType.fromPosition(position);
  }

  private static Boolean isIndividualType(LoginType loginType) {
    return loginType == LoginType.INDIVIDUAL;
  }

  private void showIndividualHint(LoginType loginType) {
    mEditText.setHint(R.string.hint_input_individual_user);
    int digitsLength = getResources().getInteger(R.integer.login_individual_input_digits_length);
    setMaxLength(mEditText, digitsLength);
  }

  private static Boolean isIndividualLogin(LoginType loginType) {
    return loginType == LoginType.INDIVIDUAL;
  }

  /**
   * Ignores its argument; it only gates the snackbar on the logo state.
   */
  private Boolean isLogoReady(LoginType loginType) {
    return logoAnimator.ready;
  }

  private void showIndividualSnackbar(LoginType loginType) {
    Snackbar.make(mButton, R.string.snackbar_input_individual_user, Snackbar.LENGTH_LONG).show();
  }

  private static Boolean isCorporateType(LoginType loginType) {
    return loginType == LoginType.CORPORATE;
  }

  private void setCorporateHint(LoginType loginType) {
    mEditText.setHint(R.string.hint_input_corporate_users);
    int digitsLength = getResources().getInteger(R.integer.login_corporate_input_digits_length);
    setMaxLength(mEditText, digitsLength);
  }

  private static Boolean isCorporateLogin(LoginType loginType) {
    return loginType == LoginType.CORPORATE;
  }

  private Boolean isLogoReadyCorporate(LoginType loginType) {
    return logoAnimator.ready;
  }

  private void showCorporateSnackbar(LoginType loginType) {
    Snackbar.make(mButton, R.string.snackbar_input_corporate_users, Snackbar.LENGTH_LONG).show();
  }

  private InputState validateInput(CharSequence s) {
    // Returns UNKNOWN while loginType is still null, so none of the three input branches reacts.
    InputState inputState = InputState.UNKNOWN;
    if (loginType != null) {
      switch (loginType) {
        case INDIVIDUAL:
          // Individual entries shorter than the required length give UNDER_DIGITS_6, with the
          // warning shown unless the field is empty; entries of full length hide it and let
          // BirthdayValidator pick VALID_BIRTHDAY or INVALID_BIRTHDAY.
          if (s.length() < individualDigitsLength) {
            if (s.length() == 0) {
              warningController.setWarningVisibility(View.INVISIBLE);
            } else {
              warningController.setWarningVisibility(View.VISIBLE);
            }
            inputState = InputState.UNDER_DIGITS_6;
          } else {
            warningController.setWarningVisibility(View.INVISIBLE);
            if (BirthdayValidator.isValid(s)) {
              inputState = InputState.VALID_BIRTHDAY;
            } else {
              inputState = InputState.INVALID_BIRTHDAY;
            }
          }
          break;
        case CORPORATE:
          // Corporate entries depend on length alone, so INVALID_COM_ID is never produced here.
          if (s.length() < corporateDigitsLength) {
            inputState = InputState.UNDER_DIGITS_13;
          } else {
            inputState = InputState.VALID_COM_ID;
          }
          break;
      }
    }
    return inputState;
  }

  private static Boolean isUnderDigits(InputState inputState) {
    return inputState == InputState.UNDER_DIGITS_6 || inputState == InputState.UNDER_DIGITS_13;
  }

  private void clearWarningState(InputState inputState) {
    warningController.hideWarning();
  }

  private static Boolean isValidInput(InputState inputState) {
    return inputState == InputState.VALID_BIRTHDAY || inputState == InputState.VALID_COM_ID;
  }

  private void showWarningState(InputState inputState) {
    warningController.showWarning();
  }

  private static Boolean isInvalidInput(InputState inputState) {
    return inputState == InputState.INVALID_BIRTHDAY || inputState == InputState.INVALID_COM_ID;
  }

  /**
   * Any type other than INDIVIDUAL, null included, gets the company-id message.
   */
  private void showIncorrectInput(InputState inputState) {
    warningController.hideWarning();
    int messageId = -1;
    if (loginType == LoginType.INDIVIDUAL) {
      messageId = R.string.incorrect_birthday;
    } else {
      messageId = R.string.incorrect_company_id;
    }
    warningController.warningText.setText(messageId);
    warningController.showWarningText();
  }

  private String readInputText(Void click) {
    // The click value carries nothing; only the current text matters.
    return mEditText.getText().toString();
  }

  private Boolean isIndividualInput(String s) {
    return loginType == LoginType.INDIVIDUAL;
  }

  private Boolean hasIndividualLength(String s) {
    return s.length() == individualDigitsLength;
  }

  private static Boolean isUnderAgeText(String s) {
    return BirthdayValidator.isUnderAge(s);
  }

  private void showBirthdayErrorThird(Throwable t) {
    Snackbar.make(mButton, R.string.snackbar_cannot_recognize_birthday, Snackbar.LENGTH_SHORT).show();
  }

  private void showUnderAgeSnackbar(String s) {
    Snackbar.make(mButton, R.string.snackbar_cannot_login_under_age, Snackbar.LENGTH_SHORT).show();
  }

  private Boolean isIndividualCheck(String s) {
    return loginType == LoginType.INDIVIDUAL;
  }

  private Boolean matchesIndividualLength(String s) {
    return s.length() == individualDigitsLength;
  }

  private static Boolean isNotUnderAgeText(String s) {
    return !BirthdayValidator.isUnderAge(s);
  }

  private void showBirthdayErrorSecond(Throwable t) {
    Snackbar.make(mButton, R.string.snackbar_cannot_recognize_birthday, Snackbar.LENGTH_SHORT).show();
  }

  private Boolean isCorporateInput(String s) {
    return loginType == LoginType.CORPORATE;
  }

  private Boolean hasCorporateLength(String s) {
    return s.length() == corporateDigitsLength;
  }

  private void showBirthdayError(Throwable t) {
    Snackbar.make(mButton, R.string.snackbar_cannot_recognize_birthday, Snackbar.LENGTH_SHORT).show();
  }

  private void loginAfterPermission(Boolean isGranted) {
    loginWithPhoneNumber();
  }

  /**
   * identity and negate split the published permission stream into its granted and not-granted
   * branches.
   */
  private static Boolean identity(Boolean item) {
    return item;
  }

  private static Boolean negate(Boolean item) {
    return !item;
  }

  private void openAppSettings(DialogInterface dialog, int which) {
    // Only the positive button opens this app's details screen in system settings; cancel just
    // closes the dialog.
    if (which == DialogInterface.BUTTON_POSITIVE) {
      Intent intent = new Intent();
      intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      Uri uri = Uri.fromParts("package", getPackageName(), null);
      intent.setData(uri);
      startActivity(intent);
    }
  }

  private void emitPhoneStateGranted(Subscriber<? super Boolean> emitter) {
    final SharedPreferences prefs = getAppPreferences();

    // Counts as granted only when the stored flag from requestPhoneStatePermission is set and,
    // where AppState.needsPermissionCheck is true, the runtime permission is also held.
    boolean isGranted = prefs.getBoolean("pref_granted_read_phone_state", false)
        && (!AppState.needsPermissionCheck
        || hasPermission(Manifest.permission.READ_PHONE_STATE));

    emitter.onNext(isGranted);
    emitter.onCompleted();
  }

  private void showPhoneNumberError() {
    showAlert(0, R.string.not_found_telephone_number, false, true);
  }

  private void closeOnDialog(DialogInterface dialog1, int which) {
    // Closes the login screen after the notice has been declined.
    finish();
  }

  /*
   * fields
   */
  private static final String PREF_CHECK_FIRST_NOTICE = "pref_check_first_notice_lgnara";

  /**
   * Proof value of the last successful login, read back by autoLogin.
   */
  private static final String PREF_LATEST_SUCCEED_PROOF_VALUE =
      "pref_latest_succeed_proof_value";

  /**
   * Spinner position restored at startup and rewritten on every selection.
   */
  private static final String PREF_LATEST_SELECTED_LOGIN_TYPE_POSITION =
      "pref_latest_selected_login_type_position";

  private SharedPreferences prefs;

  /**
   * Static, so it is shared by all instances; it is set at the end of onCreate, by
   * markResumeReady, and by onVerifyRequired during auto login.
   */
  private static boolean resumeReady;

  private static LoginActivity instance;

  /**
   * Handshake flags between the logo animation and the token fetch: handleTokenIntent sets the
   * first two, and progressAnimationListener sets waitingForToken when the logo finishes first.
   */
  private boolean tokenObtained;
  private boolean tokenFailed;
  private boolean waitingForToken;
  private boolean autoLoginPending;

  // 로고 애니메이션
  private LogoAnimator logoAnimator;

  private WarningController warningController;

  // login
  private LoginType loginType;
  /**
   * Set in submitCredentials or autoLogin, sent with the login and passed to VerifyActivity.
   */
  private String proofValue;

  /**
   * Cached after the first successful lookup in loginWithPhoneNumber.
   */
  private String phoneNumber;
  /**
   * Redirection target from the launch or new intent; cleared after use and in onDestroy.
   */
  private String mRedirectionURL;

  private InputFormController formController;

  /**
   * Set by the generated ViewBinder, so these fields cannot be private.
   */
  @Bind(R.id.progressBar) ProgressBar mProgressBar;

  @Bind(R.id.textViewProgressState) TextView mTextViewProgressState;

  @Bind(R.id.spinner_login_type) Spinner mSpinner;

  @Bind(R.id.imageViewLogo) ImageView mLogo;

  @Bind(R.id.editTextInput) EditText mEditText;

  // login
  @Bind(R.id.buttonLogin) Button mButton;

  @Bind(R.id.containerFooter1) View mFooter;
}
