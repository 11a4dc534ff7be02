package co.o.gegz.util;

import android.os.Environment;

import java.io.File;

public final class StorageUtil {
	/**
	 * The external storage directory when it is mounted and writable, else null.
	 */
	public static File getStorageDir() {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return Environment.getExternalStorageDirectory();
		}
		return null;
	}
}
