package co.o.gegz.a;

import java.net.URLEncoder;

public final class StringUtil {
	/**
	 * Null counts as empty.
	 */
	public static boolean isEmpty(String str) {
		return (str == null) || (str.length() == 0);
	}

	/**
	 * Digits only, so that Integer.parseInt can read it. An empty text is not numeric.
	 */
	public static boolean isNumeric(String str) {
		return str.matches("[0-9]+");
	}

	/**
	 * URL-encodes a query value in IoUtil.encoding.
	 */
	public static String encode(String str) {
		try {
			return URLEncoder.encode(str, IoUtil.encoding);
		} catch (Exception localException) {
			return str;
		}
	}
}
