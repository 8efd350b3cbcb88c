/*
 * Maps a dialog button press to one MainActivity action, chosen by the mode given at construction.
 * Mode 1 reloads the start URL, modes 0 and 2 open the Play Store, and mode 3 closes the activity.
 * Mode 4, and any other value, opens the system location settings.
 */
package app.bridge2;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import kr.co.wellevel.commerce.core.MainActivity;

public final class MainActivityClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 1:
                this.activity.loadStartUrl();
                return;
            case 0:
            case 2:
                this.activity.openPlayStore();
                return;
            case 3:
                this.activity.finish();
                return;
            case 4:
                // The location settings screen is opened through filePickerLauncher, so its result
                // comes back to whatever callback that launcher was registered with.
                this.activity.filePickerLauncher.launch(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                return;
            default:
                this.activity.filePickerLauncher.launch(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
    }

}
