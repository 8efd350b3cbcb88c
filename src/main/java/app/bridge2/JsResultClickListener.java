/*
 * Dialog button handler that settles a pending JavaScript dialog result: mode 1 cancels it, and
 * mode 0 or any other value confirms it.
 */
package app.bridge2;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsResultClickListener implements DialogInterface.OnClickListener {
	public final int mode;

	public final JsResult result;

	public JsResultClickListener(JsResult result, int from) {
		mode = from;
		this.result = result;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (mode) {
		case 0: {
			result.confirm();
			break;
		}
		case 1: {
			result.cancel();
			break;
		}
		default: {
			result.confirm();
			break;
		}
		}
	}
}
