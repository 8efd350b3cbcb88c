/*
 * Receives callback links and forwards them to a live ActivityMyLgId; it always finishes itself
 * right away.
 */
package com.wellevel.mylgid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import ui.HostActivity;

public class ExternalLinkActivity extends HostActivity {

	public ExternalLinkActivity() {
	}

	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		Intent intent = getIntent();
		if (intent != null) {
			if (ActivityMyLgId.instanceCount.get() > 0) {
				// cloneFilter copies action, data and categories but not extras; CLEAR_TOP with
				// SINGLE_TOP delivers the intent to the existing instance's onNewIntent.
				startActivity(intent.cloneFilter()
						.setClass(this, ActivityMyLgId.class)
						.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
						.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			} else {
				Log.e("MyLgId/ExternalLink", "Ignored the custom tabs callback url. No ActivityMyLgId waiting for a callback.");
			}
		}
		finish();
	}
}
