package co.o.gegz;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links a page opens inside this WebView.
 */
final class SeemeWebViewClient extends WebViewClient {
	final SeemeActivity activity;

	SeemeWebViewClient(SeemeActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
