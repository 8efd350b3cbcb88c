/*
 * Handles hardware keys for the shared web view while an overlay is shown: a back-key press
 * destroys the held web view and the key is consumed.
 */
package app.wellatro;

import android.view.KeyEvent;
import android.view.View;

import app.common.WebViewHolder;
import app.logging.Logger3;

public final class BackKeyListener implements View.OnKeyListener {

  public final WebViewHolder holder;

  public BackKeyListener(WebViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final boolean onKey(final View view, final int keyCode, final KeyEvent event) {
    WebViewHolder holder = this.holder;
    // Only the down action acts, so one press destroys once. The matching up event and every other
    // key return false and pass on.
    if (KeyEvent.KEYCODE_BACK == keyCode && KeyEvent.ACTION_DOWN == event.getAction()) {
      Logger3.logger.info("back pressed: %d, %s", keyCode, event);
      ((InAppWebView) holder.webView).destroyInternal(true);
      return true;
    }
    return false;
  }
}
