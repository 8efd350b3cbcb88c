/*
 * Click handler for the dimmed overlay whose body takes no action; registering it makes the
 * overlay clickable, so taps on it are absorbed instead of reaching views beneath.
 */
package app.wellatro;

import android.view.View;

import java.lang.ref.WeakReference;

public final class NoOpClickListener implements View.OnClickListener {

  @Override
  public final void onClick(final View view) {
    WeakReference<InAppWebView> webViewRef = WellaTroView.sharedWebView;
  }
}
