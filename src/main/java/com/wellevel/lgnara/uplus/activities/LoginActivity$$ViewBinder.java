/*
 * Wires the login screen's views into a LoginActivity (or subclass) instance and releases them
 * again, in ButterKnife's generated binder form. bind looks up each required view by resource id
 * in source and casts it to the type of the matching target field, so a missing id makes binding
 * fail with the field name in the message. unbind nulls the same seven fields so the views are no
 * longer held once the activity is done.
 */
package com.wellevel.lgnara.uplus.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.wellevel.lgnara.uplus.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.textViewProgressState, "field 'mTextViewProgressState'");
    target.mTextViewProgressState = finder.castView(view, R.id.textViewProgressState, "field 'mTextViewProgressState'");
    view = finder.findRequiredView(source, R.id.spinner_login_type, "field 'mSpinner'");
    target.mSpinner = finder.castView(view, R.id.spinner_login_type, "field 'mSpinner'");
    view = finder.findRequiredView(source, R.id.imageViewLogo, "field 'mLogo'");
    target.mLogo = finder.castView(view, R.id.imageViewLogo, "field 'mLogo'");
    view = finder.findRequiredView(source, R.id.editTextInput, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.editTextInput, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.buttonLogin, "field 'mButton'");
    target.mButton = finder.castView(view, R.id.buttonLogin, "field 'mButton'");
    // mFooter is declared as a plain View, so the found view is assigned without a cast step.
    view = finder.findRequiredView(source, R.id.containerFooter1, "field 'mFooter'");
    target.mFooter = view;
  }

  /**
   * Must clear exactly the fields that bind sets; a field added to bind but left out here keeps
   * its view referenced after unbind.
   */
  @Override public void unbind(final T target) {
    target.mProgressBar = null;
    target.mTextViewProgressState = null;
    target.mSpinner = null;
    target.mLogo = null;
    target.mEditText = null;
    target.mButton = null;
    target.mFooter = null;
  }
}
