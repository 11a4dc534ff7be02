/*
 * Plain holder for settings gathered from a bundled properties resource, the app's manifest
 * meta-data and remote config parameters. Fields are public and filled in after construction, and
 * toString prints them all for debug logging.
 */
package co.o.gegz;

public final class AppConfig {
	public String baiduId;
	public String baiduName;
	/**
	 * This default, like those on lpInterval and preferLocal, stays when the remote value is empty
	 * or, for numbers, not numeric.
	 */
	public int closeButtonSize = 25;

	public String datetimeSluice;
	public String introduction;
	public Boolean isSkip;

	public int lpInterval = 600;
	public Boolean preferLocal = true;
	public String location;
	public String packageName;
	public String qiansuId;
	public String txtjUrl;
	public String umengAppkey;
	public String umengChannel;
	public String wlmjUrl;
	public String caConfig;

	@Override
	public String toString() {
		return "AppConfig [umengAppkey=" + umengAppkey + ", baiduId=" + baiduId
				+ ", baiduName=" + baiduName + ", qiansuId=" + qiansuId
				+ ", datetimeSluice=" + datetimeSluice + ", umengChannel="
				+ umengChannel + ", packname=" + packageName+ ", ca="+caConfig + ", lp="
				+ lpInterval + ", cs=" + closeButtonSize + ", txtj_url=" + txtjUrl
				+ ", wlmj_url=" + wlmjUrl + ", bendiyouxian=" + preferLocal
				+ ", weizhi=" + location + ", jianjie=" + introduction
				+ ", is_skip=" + isSkip + "]";
	}
}
