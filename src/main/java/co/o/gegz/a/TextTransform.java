package co.o.gegz.a;

/**
 * The bundled config asset is hidden from a reader, and this would reveal it. It is not decoded
 * here: the text is returned as it is, and the asset ships empty.
 */
public final class TextTransform {
	public static String transform(String text) {
		return text;
	}
}
