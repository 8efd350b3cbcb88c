/*
 * Runnable posted for each frame of an animated badge; it fetches the drawer's view through
 * viewRef and invalidates it so the view draws the next frame.
 */
package callbacks;

import android.view.View;

import app.wellatro.CampaignBadgeDrawer;

/**
 * The next frame of an animated badge: redraws the view that the drawer draws into.
 */
public final class FrameCallback implements Runnable {
    public final Object owner;
    public final int kind;

    public FrameCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The owner must be a CampaignBadgeDrawer, or this cast throws.
        CampaignBadgeDrawer drawer = (CampaignBadgeDrawer) this.owner;
        // A null reference or a cleared view skips the redraw instead of throwing.
        View view = drawer.viewRef != null ? drawer.viewRef.get() : null;
        if (view != null) {
            view.invalidate();
        }
    }
}
