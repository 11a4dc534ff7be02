package co.o.gegz;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's title as the activity's title.
 */
final class SeemeChromeClient extends WebChromeClient {
	final SeemeActivity activity;

	SeemeChromeClient(SeemeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		activity.setTitle(title);
	}
}
