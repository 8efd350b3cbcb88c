/*
 * Shared click listener for the overlay (id 0) and the close button (any other id); both collapse
 * the owning InAppView with animation only while it is expanded and differ only in their log text.
 */
package app.wellatro;

import android.view.View;

import app.logging.Logger3;

public final class CloseClickListener implements View.OnClickListener {
  public final int id;
  public final InAppView owner;

  public CloseClickListener(InAppView owner, int id) {
    this.id = id;
    this.owner = owner;
  }

  @Override
  public final void onClick(View it) {
    // InAppView builds this with 0 for the overlay and 1 for the close button.
    switch (id) {
      case 0: {
        InAppView inAppView = this.owner;
        if (inAppView.expanded) {
          Logger3.logger.debug("close (overlay clicked)");
          inAppView.toggleExpanded(true);
        } else {
          Logger3.logger.debug("close (overlay clicked) but collapsed");
        }
        return;
      }
      default: {
        InAppView inAppView = this.owner;
        if (inAppView.expanded) {
          Logger3.logger.debug("close (close button clicked)");
          inAppView.toggleExpanded(true);
        } else {
          Logger3.logger.debug("close (close button clicked) but collapsed");
        }
        return;
      }
    }
  }
}
