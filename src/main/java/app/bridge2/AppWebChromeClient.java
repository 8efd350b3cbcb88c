/*
 * Shows the web view's full-screen content by adding it to the parent WellaTroView. That container
 * holds the current view and its callback in two fields; onShowCustomView fills them and
 * onHideCustomView clears them. Both methods act only while the web view sits inside a
 * WellaTroView.
 */
package app.bridge2;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import app.wellatro.InAppWebView;
import app.wellatro.WellaTroView;

/**
 * The chrome client of the shared WellaTro web view (kind 2): a full-screen video of the creative
 * is shown over its container, WellaTroView, which removes it again when it is detached.
 */
public final class AppWebChromeClient extends WebChromeClient {
    public final InAppWebView webView;
    public final int kind;

    public AppWebChromeClient(InAppWebView webView, int kind) {
        this.webView = webView;
        this.kind = kind;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        ViewParent parent = this.webView.getParent();
        if (!(parent instanceof WellaTroView)) {
            // Without such a parent the view cannot be shown, so the page is told at once that
            // full screen has ended.
            callback.onCustomViewHidden();
            return;
        }
        WellaTroView container = (WellaTroView) parent;
        // Clears any earlier custom view first, so its callback hears that it was hidden before
        // the new view replaces it.
        onHideCustomView();
        container.customView = view;
        container.customViewCallback = callback;
        // Added last, the view is drawn over the web view and fills the container.
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onHideCustomView() {
        ViewParent parent = this.webView.getParent();
        if (!(parent instanceof WellaTroView)) {
            return;
        }
        WellaTroView container = (WellaTroView) parent;
        if (container.customView != null) {
            container.removeView(container.customView);
            if (container.customViewCallback != null) {
                container.customViewCallback.onCustomViewHidden();
            }
        }
        // The fields are cleared even when no view was held, so every hide leaves the container in
        // the same state.
        container.customView = null;
        container.customViewCallback = null;
    }
}
