/*
 * Consumes every long click by returning true, so no default long-press handling follows.
 */
package app.wellatro;

import android.view.View;

public final class WebViewLongClickListener implements View.OnLongClickListener {
  @Override
  public final boolean onLongClick(View v) {
    int state = InAppView.DEFAULT_STATE;
    return true;
  }
}
