package com.wellevel.lgnara.uplus.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

/**
 * A WebView that reports its scrolling, for Android versions without View.setOnScrollChangeListener.
 */
public class ScrollingObservableWebView extends WebView {
    public interface OnScrollChangeCallback {
        void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    private OnScrollChangeCallback callback;

    public ScrollingObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeCallback(OnScrollChangeCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callback != null) callback.onScrollChange(this, l, t, oldl, oldt);
    }
}
