/*
 * Resizes the shared web view around the on-screen keyboard. WellaTroView installs it on the root
 * view. When the keyboard appears it shrinks the web view's layout height to the space above the
 * keyboard, and when the keyboard hides it restores MATCH_PARENT. It then passes the insets on to
 * the root view's default handling.
 */
package app.wellatro;

import android.graphics.Insets;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import java.lang.ref.Reference;

import app.logging.Logger3;

public final class ImeInsetsListener implements View.OnApplyWindowInsetsListener {

  public final WellaTroView container;

  public ImeInsetsListener(WellaTroView container) {
    this.container = container;
  }

  @Override
  public final WindowInsets onApplyWindowInsets(final View unused, final WindowInsets insets) {
    Reference<InAppWebView> webViewRef = WellaTroView.sharedWebView;
    // The web view comes from a static weak reference, so it may be gone. Layout is then left
    // alone, but the insets are still forwarded.
    final View target = webViewRef == null ? null : webViewRef.get();
    WellaTroView container = this.container;
    if (target != null) {
      if (insets.isVisible(WindowInsets.Type.ime())) {
        Insets imeInsets = insets.getInsets(WindowInsets.Type.ime());
        // Each bar's height is the absolute difference of its bottom and top insets, so an inset
        // with top 0 and bottom 900 counts as 900.
        int imeHeight = Math.abs(imeInsets.bottom - imeInsets.top);
        int statusHeight = 0;
        if (insets.isVisible(WindowInsets.Type.statusBars())) {
          Insets statusBarInsets = insets.getInsets(WindowInsets.Type.statusBars());
          statusHeight = Math.abs(statusBarInsets.bottom - statusBarInsets.top);
        }
        int navigationBarHeight = 0;
        if (insets.isVisible(WindowInsets.Type.navigationBars())) {
          Insets navigationBarInsets = insets.getInsets(WindowInsets.Type.navigationBars());
          navigationBarHeight = Math.abs(navigationBarInsets.bottom - navigationBarInsets.top);
        }
        // Root measured height 2400, status bar 80 and navigation bar 120 give 2200; with a 900
        // keyboard the web view gets height 1300. If the keyboard is at least as tall as that
        // space, the height stays as it was.
        int windowHeight =
          container.getRootView().getMeasuredHeight() - statusHeight - navigationBarHeight;
        if (windowHeight > imeHeight) {
          ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
          Logger3.logger
            .info(
              "ime visible: %d, %d, %d, %d",
              windowHeight,
              statusHeight,
              navigationBarHeight,
              imeHeight
            );
          layoutParams.height = windowHeight - imeHeight;
          target.setLayoutParams(layoutParams);
        } else {
          Logger3.logger
            .info(
              "ime visible (not enough space): %d, %d, %d, %d",
              windowHeight,
              statusHeight,
              navigationBarHeight,
              imeHeight
            );
        }
      } else {
        Logger3.logger.info("ime invisible");
        ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        target.setLayoutParams(layoutParams);
      }
    }
    // A listener set on a view replaces that view's own insets handling, so the root's
    // onApplyWindowInsets is called directly to keep the default behaviour. Its result is
    // returned, or the given insets when it is null.
    View root = container.getRootView();
    WindowInsets result = root == null ? null : root.onApplyWindowInsets(insets);
    return result == null ? insets : result;
  }
}
