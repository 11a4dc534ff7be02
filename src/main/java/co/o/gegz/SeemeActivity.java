/*
 * Shows a URL passed in the launching Intent, either by handing it to another app or in an
 * embedded WebView. onCreate reads the url and optional p extras, joins them as a query string,
 * and finishes at once when no url is given. Unless is_always is true, it first tries an external
 * ACTION_VIEW handler and finishes if one resolves. The options menu then drives back, forward,
 * reload and exit on the WebView.
 */
package co.o.gegz;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.LinearLayout;

import co.o.gegz.a.StringUtil;

public class SeemeActivity extends Activity {
	@SuppressWarnings("deprecation")
	WebView webView;
	private String url;
	private Boolean alwaysOpen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		url = "";
		if (getIntent().hasExtra("url"))
			url = getIntent().getStringExtra("url");
		if (StringUtil.isEmpty(url)) {
			finish();
			return;
		}
		if (getIntent().hasExtra("p")) {
			String ext = getIntent().getStringExtra("p");
			// Joins p with & when the URL already has a query, otherwise with ?: a url ending in
			// ?a=1 plus package=q ends in ?a=1&package=q.
			if (url.indexOf("?") != -1)
				url += "&";
			else
				url += "?";
			url += ext;
		}
		if (getIntent().hasExtra("is_always"))
			alwaysOpen = getIntent().getBooleanExtra("is_always", false);
		else
			alwaysOpen = false;

		// Prefer an external app that can view the URL, unless told to always use the built-in view
		if (!alwaysOpen) {
			try {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				Uri u = Uri.parse(url);
				intent.setData(u);
				// Only a resolvable handler ends the activity; a parse failure or no handler falls
				// through to the WebView.
				if (intent.resolveActivity(getPackageManager()) != null) {
					startActivity(intent);
					finish();
					return;
				}
			} catch (Exception ex) {

			}
		}
		webView = new WebView(this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		webView.setWebChromeClient(new SeemeChromeClient(this));
		webView.setWebViewClient(new SeemeWebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setOnKeyListener(new SeemeKeyListener(this));
		webView.loadUrl(url);
		addContentView(webView, layoutParams);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		menu.add(Menu.NONE, Menu.FIRST + 1, 0, "后退").setIcon(
				Icons.iconBack);
		menu.add(Menu.NONE, Menu.FIRST + 2, 0, "前进").setIcon(
				Icons.iconForward);
		menu.add(Menu.NONE, Menu.FIRST + 3, 0, "刷新").setIcon(
				Icons.iconRefresh);
		menu.add(Menu.NONE, Menu.FIRST + 4, 0, "退出").setIcon(
				Icons.iconExit);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Item ids FIRST+1 to FIRST+4 match the order added in onCreateOptionsMenu; every
		// selection is reported as handled.
		switch (item.getItemId()) {
		case Menu.FIRST + 1:
			webView.goBack();
			break;
		case Menu.FIRST + 2:
			webView.goForward();
			break;
		case Menu.FIRST + 3:
			webView.reload();
			break;
		case Menu.FIRST + 4:
			finish();
			break;
		}
		return true;
	}

}
