package co.o.gegz;

import android.view.KeyEvent;
import android.view.View;

/**
 * Back goes to the previous page while the WebView can go back. Otherwise the key is left to the
 * activity, which closes.
 */
final class SeemeKeyListener implements View.OnKeyListener {
	final SeemeActivity activity;

	SeemeKeyListener(SeemeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && activity.webView.canGoBack()) {
			if (event.getAction() == KeyEvent.ACTION_DOWN)
				activity.webView.goBack();
			return true;
		}
		return false;
	}
}
