/*
 * Start and end steps for InAppView's web-view fades, chosen by id. Id 0 starts a collapse by
 * hiding the close button and fading the overlay out over 300 ms. Id 1 ends a collapse by hiding
 * the web view and overlay and showing the badge. Any other id starts an expansion.
 */
package app.wellatro;

import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ExpandAnimationTask implements Runnable {
  public final int id;
  public final InAppView owner;

  public ExpandAnimationTask(InAppView owner, int id) {
    this.id = id;
    this.owner = owner;
  }

  @Override
  public final void run() {
    switch (id) {
      case 0: {
        InAppView inAppView = this.owner;
        inAppView.closeButton.setVisibility(View.GONE);
        ViewPropertyAnimator animator = inAppView.overlay.animate();
        animator.setDuration(300L);
        animator.alpha(0.0F);
        animator.start();
        return;
      }
      case 1: {
        InAppView inAppView = this.owner;
        inAppView.webView.setVisibility(View.GONE);
        inAppView.overlay.setVisibility(View.GONE);
        inAppView.badge.setVisibility(View.VISIBLE);
        return;
      }
      default: {
        InAppView inAppView = this.owner;
        View closeButton = inAppView.closeButton;
        // The badge hides at once while the overlay, reset to alpha 0 by toggleExpanded, fades to
        // full over 250 ms.
        inAppView.badge.setVisibility(View.GONE);
        ViewPropertyAnimator animator = inAppView.overlay.animate();
        animator.setDuration(250L);
        animator.alpha(1.0F);
        animator.start();
        // The close button appears only for campaigns that ask for it; alpha is set to 0 first so
        // alphaBy(1) ends at exactly 1.
        if (inAppView.campaign.creativeCloseButton) {
          closeButton.setAlpha(0.0F);
          closeButton.setVisibility(View.VISIBLE);
          ViewPropertyAnimator closeAnimator = closeButton.animate();
          closeAnimator.setDuration(250L);
          closeAnimator.alphaBy(1.0F);
        }
        return;
      }
    }
  }
}
