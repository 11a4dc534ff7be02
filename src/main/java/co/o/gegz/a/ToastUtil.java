/*
 * Shows a short-duration toast with the given text in the given context.
 */
package co.o.gegz.a;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {
	public static void show(Context context, String info) {
		Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
	}
}
