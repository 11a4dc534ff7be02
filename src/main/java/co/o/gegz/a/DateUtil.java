/*
 * Parses date text with a given pattern, returning null when the text does not match and throwing
 * unchecked when either argument is null.
 */
package co.o.gegz.a;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtil {
	public static Date parse(String src, String fmts) {
		Date d = null;
		SimpleDateFormat formatter = null;
		try {
			if ((src == null) || (fmts == null)) {
				throw new Exception("数据类型异常" + src + "|" + fmts);
			}
			formatter = new SimpleDateFormat(fmts);

			// Parse errors are swallowed, so unmatched text returns null rather than throwing.
			try {
				d = formatter.parse(src);
			} catch (Exception localException1) {
			}

		} catch (Exception localException2) {
			throw DateUtil.<RuntimeException>rethrow(localException2);
		}

		return d;
	}

	// Rethrows any exception, checked or not, without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
