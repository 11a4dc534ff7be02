package co.o.gegz;

/**
 * Resource IDs passed to setIcon for the SeemeActivity menu items.
 */
public final class Icons {
	public static final int iconRefresh = 2130837513;
	public static final int iconExit = 2130837516;
	public static final int iconForward = 2130837515;
	public static final int iconBack = 2130837514;
}
