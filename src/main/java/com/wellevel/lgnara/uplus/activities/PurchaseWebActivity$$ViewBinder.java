/*
 * Binds and unbinds PurchaseWebActivity's view fields. bind looks up the web view and progress bar
 * by id, failing with the quoted field name if either is missing, and unbind clears both
 * references.
 */
package com.wellevel.lgnara.uplus.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.wellevel.lgnara.uplus.R;

public class PurchaseWebActivity$$ViewBinder<T extends PurchaseWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mWebView = finder.castView((View) finder.findRequiredView(source, R.id.webView, "field 'mWebView'"), R.id.webView, "field 'mWebView'");
        target.mProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'"), R.id.progressBar, "field 'mProgressBar'");
    }

    @Override public void unbind(T target) {
        target.mWebView = null;
        target.mProgressBar = null;
    }
}
