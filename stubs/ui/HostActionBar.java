// Stand-in for AppCompat's action bar (WindowDecorActionBar), whose hide() the code inlines under
// this renamed name: hiddenByApp, updateVisibility(shown).
package ui;

import androidx.appcompat.app.ActionBar;

public final class HostActionBar {
    private final ActionBar bar;
    public boolean hiddenByApp;

    public HostActionBar(ActionBar bar) {
        this.bar = bar;
        hiddenByApp = !bar.isShowing();
    }

    public void updateVisibility(boolean shown) {
        if (shown) {
            bar.show();
        } else {
            bar.hide();
        }
    }
}
