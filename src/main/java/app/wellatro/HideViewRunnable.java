/*
 * End action of a hiding animation. It makes the view INVISIBLE and, when animate is set and
 * either keepVisible or the campaign's killOnCollapse is true, calls ActionHelper.performAction on
 * the owner's listener with code 3, as the badge close button does.
 */
package app.wellatro;

import android.view.View;

import app.buffer.ActionHelper;
import kotlin.jvm.internal.Intrinsics;

public final class HideViewRunnable implements Runnable {

    public final View view;
    public final boolean animate, keepVisible;
    public final InAppBadgeView owner;

    public HideViewRunnable(final View view, final boolean animate, final boolean keepVisible, final InAppBadgeView owner) {
        this.view = view;
        this.animate = animate;
        this.keepVisible = keepVisible;
        this.owner = owner;
    }

    @Override
    public void run() {
        Intrinsics.checkNotNullParameter(view, "$view");

        view.setVisibility(View.INVISIBLE);
        if (animate && (keepVisible || owner.getCampaign().killOnCollapse)) {
            ActionHelper.performAction(owner.getActionListener(), null, 3);
        }
    }

}
