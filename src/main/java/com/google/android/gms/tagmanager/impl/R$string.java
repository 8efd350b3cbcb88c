/*
 * Holds three constant int resource identifiers, assigned once in the static initializer, for the
 * preview dialog's button, message and title strings.
 */
package com.google.android.gms.tagmanager.impl;

public abstract class R$string {

	public static final int tagmanager_preview_dialog_button;

	public static final int tagmanager_preview_dialog_message;

	public static final int tagmanager_preview_dialog_title;

	static {
		tagmanager_preview_dialog_button = 2131755269;
		tagmanager_preview_dialog_message = 2131755270;
		tagmanager_preview_dialog_title = 2131755271;
	}
}
