/*
 * Holds one MainActivity reference in a final field set at construction.
 */
package app.bridge2;

import kr.co.wellevel.commerce.core.MainActivity;

public final class ActivityHolder {

    public final MainActivity activity;

    public ActivityHolder(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
