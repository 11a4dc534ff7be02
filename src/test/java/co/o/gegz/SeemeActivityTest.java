/*
 * Drives SeemeActivity under Robolectric: the URL it builds from the url and p extras, its WebView
 * clients and key listener, handing the page to another app, closing without a URL, and its four
 * menu items. ShadowWebView records each load and reload, and the test pushes history entries
 * itself so that back and forward have somewhere to go.
 */
package co.o.gegz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SeemeActivityTest {
	private SeemeActivity start(Intent intent) {
		// setup runs create, start and resume, so the page is already loaded or handed off when
		// this returns.
		return Robolectric.buildActivity(SeemeActivity.class, intent).setup().get();
	}

	private Intent page(String url, String p) {
		return new Intent(RuntimeEnvironment.getApplication(), SeemeActivity.class).putExtra("url", url).putExtra("p", p);
	}

	@Test
	public void loadsJoinedUrlInWebViewWhereLinksStayAndBackReturns() {
		SeemeActivity activity = start(page("http://page.test/a?x=1", "y=2"));
		ShadowWebView web = shadowOf(activity.webView);
		// The p query is joined with & because the url already has a query; a url with no query
		// gets ? instead, as in the second test.
		assertEquals("http://page.test/a?x=1&y=2", web.getLastLoadedUrl());
		assertTrue(activity.webView.getSettings().getJavaScriptEnabled());

		// The shadow does not fire client callbacks, so the chrome client is called directly.
		web.getWebChromeClient().onReceivedTitle(activity.webView, "Page A");
		assertEquals("Page A", activity.getTitle().toString());
		// The shadow keeps no history of its own: each page that loads is pushed as it loads
		web.pushEntryToHistory(web.getLastLoadedUrl());
		// Returning true means the link was handled here, and the load goes into this same
		// WebView.
		assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(activity.webView, "http://page.test/b"));
		assertEquals("http://page.test/b", web.getLastLoadedUrl());
		web.pushEntryToHistory(web.getLastLoadedUrl());
		// As the WebView hands a key to its listener
		View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(activity.webView, "mListenerInfo"), "mOnKeyListener");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// With two history entries, back moves to the first page and is consumed; the second back
		// has nothing to go back to, returns false and leaves the key to the activity.
		assertTrue(keys.onKey(activity.webView, KeyEvent.KEYCODE_BACK, back));
		assertEquals("http://page.test/a?x=1&y=2", activity.webView.getUrl());
		assertFalse(keys.onKey(activity.webView, KeyEvent.KEYCODE_BACK, back));
	}

	@Test
	public void handsOffToAnAppThatViewsItUnlessAlways() {
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://page.test/a?y=2"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser.test";
		browser.activityInfo.name = "browser.test.View";
		// Registering an app for the view intent of the joined URL makes the activity start that
		// app and finish instead of loading the page.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, browser);

		SeemeActivity activity = start(page("http://page.test/a", "y=2"));
		assertEquals(view.getData(), shadowOf(activity).getNextStartedActivity().getData());
		assertTrue(activity.isFinishing());

		// is_always keeps the page in this activity even though the app is still registered.
		activity = start(page("http://page.test/a", "y=2").putExtra("is_always", true));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("http://page.test/a?y=2", shadowOf(activity.webView).getLastLoadedUrl());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void closesWithoutUrl() {
		// With no url extra there is nothing to load, and the activity finishes.
		assertTrue(start(new Intent(RuntimeEnvironment.getApplication(), SeemeActivity.class)).isFinishing());
	}

	@Test
	public void menuGoesBackForwardRefreshesAndExits() {
		SeemeActivity activity = start(page("http://page.test/a", "y=2"));
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertEquals(4, menu.size());
		for (int i = 0; i < 4; i++) {
			assertNotNull(menu.getItem(i).getIcon());
		}
		ShadowWebView web = shadowOf(activity.webView);
		// Pushing the loaded page and then a second one lets item 0 go back to the first page and
		// item 1 go forward again.
		web.pushEntryToHistory(web.getLastLoadedUrl());
		web.pushEntryToHistory("http://page.test/b");
		activity.onOptionsItemSelected(menu.getItem(0));
		assertEquals("http://page.test/a?y=2", activity.webView.getUrl());
		activity.onOptionsItemSelected(menu.getItem(1));
		assertEquals("http://page.test/b", activity.webView.getUrl());
		activity.onOptionsItemSelected(menu.getItem(2));
		// Item 2 reloads, which the shadow counts; item 3 finishes the activity.
		assertEquals(1, web.getReloadInvocations());
		activity.onOptionsItemSelected(menu.getItem(3));
		assertTrue(activity.isFinishing());
	}
}
