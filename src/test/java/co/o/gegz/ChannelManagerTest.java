/*
 * Checks how ChannelManager builds its config from manifest values and online parameters, and how
 * isPaid decides. Online parameters are read from system properties named umeng.KEY, so each case
 * sets properties, calls reset, and lets the next getInstance build a fresh manager that reads
 * them.
 */
package co.o.gegz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelManagerTest {
	@Before
	@After
	public void clean() throws Exception {
		reset();
	}

	/**
	 * The singleton outlives a test in Robolectric's sandbox: drop it, and the online parameters.
	 */
	public static void reset() throws Exception {
		// Clearing the static field makes the next getInstance build a new manager; otherwise
		// config would keep what an earlier test read.
		Field instance = ChannelManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// stringPropertyNames returns a set that is not backed by the properties, so clearing keys
		// inside this loop is allowed.
		for (String key : System.getProperties().stringPropertyNames()) {
			if (key.startsWith("umeng."))
				System.clearProperty(key);
		}
	}

	private ChannelManager manager() {
		return ChannelManager.getInstance(RuntimeEnvironment.getApplication());
	}

	@Test
	public void configReadsManifestAndOnlineParameters() throws Exception {
		AppConfig config = manager().config;
		assertEquals("localappkey", config.umengAppkey);
		assertEquals("local", config.umengChannel);
		assertEquals("com.lucky2u.gmzh2", config.packageName);
		assertEquals(600, config.lpInterval);
		assertTrue(config.preferLocal);
		assertTrue(config.isSkip);

		reset();
		System.setProperty("umeng.lp", "30");
		// 4x is not all digits, so the close button size is expected to keep its default of 25.
		System.setProperty("umeng.cs", "4x");
		System.setProperty("umeng.bendiyouxian", "no");
		System.setProperty("umeng.skip", "YES");
		config = manager().config;
		assertEquals(30, config.lpInterval);
		assertEquals(25, config.closeButtonSize);
		assertFalse(config.preferLocal);
		assertTrue(config.isSkip);

		reset();
		System.setProperty("umeng.skip", "no");
		assertFalse(manager().config.isSkip);
	}

	@Test
	public void isPaidByDateThenByOnlineParameters() throws Exception {
		assertFalse(manager().isPaid());
		// manager() returns the same instance each time, so this edit stays in place; a past
		// cutoff counts as paid and a future one does not.
		manager().config.datetimeSluice = "2000-01-01 00:00:00";
		assertTrue(manager().isPaid());
		manager().config.datetimeSluice = "2999-01-01 00:00:00";
		assertFalse(manager().isPaid());

		// Set without a reset and with the future date still in place, so isPaid must read these
		// parameters on each call; the key is the channel, alone or after the package name and an
		// underscore.
		System.setProperty("umeng.local", "pay");
		assertTrue(manager().isPaid());
		System.clearProperty("umeng.local");
		System.setProperty("umeng.com.lucky2u.gmzh2_local", "pay");
		assertTrue(manager().isPaid());
	}
}
