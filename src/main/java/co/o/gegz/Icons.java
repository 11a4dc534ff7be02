/*
 * Maps the four menu icons used by SeemeActivity to drawable ids from the app's R class.
 */
package co.o.gegz;

import com.lucky2u.gmzh2.R;

public final class Icons {
	public static final int iconRefresh = R.drawable.icon_refresh;
	public static final int iconExit = R.drawable.icon_exit;
	public static final int iconForward = R.drawable.icon_forward;
	public static final int iconBack = R.drawable.icon_back;
}
