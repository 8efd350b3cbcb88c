/*
 * Looks up the toolbar container, toolbar, progress bar and web view by resource ID in the given
 * source and assigns them to WebActivity's fields, and unbind sets the same fields back to null.
 * findRequiredView fails with the quoted field description when an ID is absent, so the layout
 * must contain all four views, and castView turns each found View into its field's type.
 */
package com.wellevel.lgnara.uplus.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.wellevel.lgnara.uplus.R;

public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbarContainer, "field 'mToolbarContainer'");
    // The container field is a plain View, so it is assigned without a cast.
    target.mToolbarContainer = view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    target.mToolbarContainer = null;
    target.mToolbar = null;
    target.mProgressBar = null;
    target.mWebView = null;
  }
}
