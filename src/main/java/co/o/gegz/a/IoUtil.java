/*
 * Stream helpers: testing whether an asset exists, copying a classpath asset to a file once, and
 * reading a stream fully into bytes.
 */
package co.o.gegz.a;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtil {
	
	/**
	 * Opens and closes the asset only to test for it; any failure counts as absent.
	 */
	public static boolean hasAsset(Context context, String assetName){
		try {
			context.getAssets().open(assetName).close();
		} catch (Exception localException) {
			return false;
		}
		return true;
	}

	/**
	 * Copies /assets/ plus the file's name from the classpath into file only when file does not
	 * exist, and also returns true for an existing file. On failure, including a missing resource,
	 * the partial file is deleted and false returned.
	 */
	public static boolean extractAsset(File file) {
		if (!file.exists()) {
			InputStream is = null;
			OutputStream os = null;
			try {
				is = IoUtil.class.getResourceAsStream("/assets/"
						+ file.getName());
				os = new FileOutputStream(file);
				byte[] buf = new byte[1024];
				int len = 0;
				while ((len = is.read(buf)) > 0) {
					os.write(buf, 0, len);
				}
			} catch (Exception ex) {
				DebugLog.print("Failed to extract " + file.getPath());
				file.delete();
				return false;
			} finally {
				try {
					if (os != null)
						os.close();
					if (is != null)
						is.close();
				} catch (IOException e) {
					DebugLog.print("Failed to close stream after extraction");
				}
			}
		} else {
			DebugLog.print(file.getPath() + " already exist - skipped");
		}
		return true;
	}

	/**
	 * Reads one byte at a time until end of stream; the input is left open for the caller to
	 * close.
	 */
	public static byte[] readBytes(InputStream in) throws IOException {
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != -1) {
			outStream.write(c);
		}
		byte[] byteArray = outStream.toByteArray();
		outStream.close();
		return byteArray;
	}

	public static String encoding = "UTF-8";
}
