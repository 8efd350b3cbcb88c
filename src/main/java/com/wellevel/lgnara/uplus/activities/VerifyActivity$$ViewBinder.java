/*
 * Binds the verification screen's views to the activity and connects its click handlers. bind
 * looks up six required views by id, casts each into the matching activity field, and attaches
 * click listeners that forward to onClickRequest, onClickVerify and onClickInquiry. unbind later
 * clears those field references.
 */
package com.wellevel.lgnara.uplus.activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.wellevel.lgnara.uplus.R;

public class VerifyActivity$$ViewBinder<T extends VerifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, so a renamed
    // or removed view breaks binding at startup rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.textViewDesc, "field 'mTextInfoIssued'");
    target.mTextInfoIssued = finder.castView(view, R.id.textViewDesc, "field 'mTextInfoIssued'");
    view = finder.findRequiredView(source, R.id.textViewTimer, "field 'mTextTimer'");
    target.mTextTimer = finder.castView(view, R.id.textViewTimer, "field 'mTextTimer'");
    view = finder.findRequiredView(source, R.id.editTextInput, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.editTextInput, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.buttonRequestAuthNumber, "field 'mButtonRequest' and method 'onClickRequest'");
    target.mButtonRequest = finder.castView(view, R.id.buttonRequestAuthNumber, "field 'mButtonRequest'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not start two
    // requests or two verifications.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRequest();
      }
    });
    view = finder.findRequiredView(source, R.id.buttonVerifyAuthNumber, "field 'mButtonVerify' and method 'onClickVerify'");
    target.mButtonVerify = finder.castView(view, R.id.buttonVerifyAuthNumber, "field 'mButtonVerify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickVerify();
      }
    });
    // footer2 gets only a click handler and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.footer2, "method 'onClickInquiry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickInquiry();
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTextInfoIssued = null;
    target.mTextTimer = null;
    target.mEditText = null;
    target.mButtonRequest = null;
    target.mButtonVerify = null;
  }
}
