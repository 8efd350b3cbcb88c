/*
 * Connects the page's requests to the hosting activity. File choosing and geolocation are
 * delegated to MainActivity methods, and JavaScript dialogs are answered through
 * JsResultClickListener. Each window.open stacks a new WebView with a close icon in the
 * webview_panel. The popup keeps its close icon in its tag so onCloseWindow can remove both. It
 * also reuses this client, so dialogs and nested popups opened from it go through the same
 * methods.
 */
package ui;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.bridge2.CloseClickListener;
import app.bridge2.JsResultClickListener;

import kr.co.wellevel.commerce.core.MainActivity;
import kr.co.wellevel.commerce.core.R;

/**
 * Chrome client of MainActivity's web view (kind 1): file inputs open the attachment chooser,
 * geolocation prompts go to the activity's permission flow, alert and confirm show native dialogs,
 * and window.open adds a popup web view over the page (with a close button) until window.close.
 */
public final class AppWebChromeClient extends WebChromeClient {
    public final MainActivity activity;
    public final int kind;

    public AppWebChromeClient(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        // Only one file request can be pending. An earlier callback is answered with null, meaning
        // no files, before it is replaced, so it is never left unanswered.
        if (activity.filePathCallback != null) {
            activity.filePathCallback.onReceiveValue(null);
        }
        activity.filePathCallback = filePathCallback;
        activity.acceptTypes = params.getAcceptTypes();
        activity.showFileChooserDialog(activity.acceptTypes);
        // Returning true tells WebView that the activity now owns the callback and will answer it
        // later.
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // Nothing is granted here; the activity must invoke the callback itself.
        activity.requestGeolocation(origin, callback);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // The dialog cannot be dismissed by the back key or an outside touch, so the page waits
        // until the button's listener handles result.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new JsResultClickListener(result, 0))
                .setCancelable(false)
                .create()
                .show();
        // Returning true means the app shows the dialog itself and WebView does not show its own.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // OK and Cancel pass the same result with modes 0 and 1, which lets the listener tell the
        // two answers apart.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new JsResultClickListener(result, 0))
                .setNegativeButton(android.R.string.cancel, new JsResultClickListener(result, 1))
                .setCancelable(false)
                .create()
                .show();
        return true;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        FrameLayout panel = activity.findViewById(R.id.webview_panel);
        WebView popup = new WebView(activity);
        WebSettings settings = popup.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // The popup copies the opener's user agent, so its requests identify the same client.
        settings.setUserAgentString(view.getSettings().getUserAgentString());
        // Setting a plain WebViewClient makes links load inside the popup instead of being handed
        // to another app.
        popup.setWebViewClient(new WebViewClient());
        // Reusing this client makes the popup's own window.close reach onCloseWindow below.
        popup.setWebChromeClient(this);
        panel.addView(popup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        ImageView close = new ImageView(activity);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(new CloseClickListener(close, popup));
        // 48 dp converted to pixels; at density 2.0 the icon is 96 pixels square.
        int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
        panel.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        // The tag links the popup to its close icon for onCloseWindow.
        popup.setTag(close);
        Log.d("NEWWEBVIEW", "window opened: " + popup.getId());

        // The transport inside resultMsg carries the new WebView back to the opener. Sending the
        // message completes window.open, and returning true reports that a window was created.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(popup);
        resultMsg.sendToTarget();
        return true;
    }

    @Override
    public void onCloseWindow(WebView window) {
        Object close = window.getTag();
        if (close instanceof ImageView) {
            activity.onCloseWebview((ImageView) close);
        }
        activity.onCloseWebview(window);
        // The main web view, id webview, is only handed to onCloseWebview and never destroyed
        // here. Popups are created without that id, so they are destroyed to release them.
        if (window.getId() != R.id.webview) {
            window.destroy();
        }
    }
}
