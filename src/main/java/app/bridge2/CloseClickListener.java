/*
 * Click handler that hides the optional image, then runs window.close() in the page; where mode 0
 * has redefined window.close, that call reaches the native popup close.
 */
package app.bridge2;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

public final class CloseClickListener implements View.OnClickListener
{
	public final ImageView imageView;

	public final WebView webView;

	public CloseClickListener(final ImageView imageView, final WebView webView)
	{
		this.imageView = imageView;
		this.webView = webView;
	}

	@Override
	public final void onClick(final View v)
	{
		Log.d("NEWWEBVIEW", "layout_body onClick");

		ImageView img = imageView;
		if (img != null)
		{
			img.setVisibility(View.GONE);
		}

		webView.loadUrl("javascript:window.close();");
	}
}
