/*
 * Process-wide singleton that builds an AppConfig once, at construction, and uses it to decide a
 * paid state and to launch SeemeActivity with a chosen URL. loadConfig merges three sources in
 * order: a bundled properties resource passed through TextTransform, the package's manifest
 * meta-data, and MobclickAgent remote parameters. checkPaid compares the current time with the
 * config's sluice date, then asks MobclickAgent for channel-keyed values. openRecommendations
 * falls back to openGuide, which picks a bundled page, a remote URL or a search link. The context
 * from the first getInstance call is the one kept.
 */
package co.o.gegz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;

import co.o.gegz.a.DateUtil;
import co.o.gegz.a.DebugLog;
import co.o.gegz.a.IoUtil;
import co.o.gegz.a.StringUtil;
import co.o.gegz.a.TextTransform;

import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

public class ChannelManager {
	public AppConfig config;

	public SharedPreferences prefs;

	private ChannelManager(Context context) {
		// The context must be set before loadConfig, which reads the package name, meta-data and
		// remote parameters through it.
		this.context = context;
		prefs = this.context.getSharedPreferences("co.o.gegz", Context.MODE_PRIVATE);

		config = loadConfig();
	}

	private static ChannelManager instance;

	/**
	 * Lazily creates the single instance under the class lock; once an instance exists the context
	 * argument is ignored.
	 */
	public static ChannelManager getInstance(Context context) {
		synchronized (ChannelManager.class) {
			if (instance == null) {
				instance = new ChannelManager(context);
			}
			return instance;
		}
	}

	/**
	 * Returns true if b1 is false and now is at or past the start of the sluice day. It also
	 * returns true if the remote value under the umeng channel, or under packageName_channel, is
	 * exactly "pay". Otherwise it returns false. Any failure in the date step, such as a missing
	 * or unparsable sluice, is caught and the remote checks still run.
	 */
	private boolean checkPaid(Boolean b1) {
		DebugLog.print(config.toString());
		String configParams = null;
		if (!b1.booleanValue())
			try {
				SimpleDateFormat dft = new SimpleDateFormat(
						"yyyy-MM-dd 00:00:00.000");
				String sluiceText = this.config.datetimeSluice;
				Date time = DateUtil.parse(sluiceText, "yyyy-MM-dd HH:mm:ss");
				long sluice = Timestamp.valueOf(dft.format(time)).getTime();
				long nowTime = System.currentTimeMillis();
				DebugLog.print("time is " + this.config.datetimeSluice);
				if (nowTime >= sluice)
					return true;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		if (!StringUtil.isEmpty(this.config.umengChannel)) {
			configParams = MobclickAgent.getConfigParams(this.context, this.config.umengChannel);
			DebugLog.print("ukey=" + this.config.umengChannel + ";pay is " + configParams);
			if ((!StringUtil.isEmpty(configParams)) && (configParams.equals("pay")))
				return true;
		}
		if ((!StringUtil.isEmpty(this.config.packageName)) && (!StringUtil.isEmpty(this.config.umengChannel))) {
			// For example, package x.y and channel c query the key x.y_c.
			configParams = MobclickAgent.getConfigParams(this.context, this.config.packageName + "_" + this.config.umengChannel);
			DebugLog.print("ukey=" + this.config.packageName + "_" + this.config.umengChannel + ";pay is " + configParams);
			if ((!StringUtil.isEmpty(configParams)) && (configParams.equals("pay")))
				return true;
		}
		return false;
	}

	/**
	 * Every step sits in one outer try, so an exception stops the later assignments and the partly
	 * filled AppConfig is returned with defaults for the rest.
	 */
	private AppConfig loadConfig() {
		AppConfig appConfig = new AppConfig();
		try {
			Properties properties = new Properties();
			// Read as a classpath resource rather than through AssetManager; the stream is closed
			// in finally even when reading fails.
			InputStream inputStream = this.getClass().getResourceAsStream("/assets/ho.png");
			byte[] bytes;
			try {
				bytes = IoUtil.readBytes(inputStream);
			} finally {
				inputStream.close();
			}
			// The raw bytes go through TextTransform before being parsed as properties text.
			String content = TextTransform.transform(new String(bytes));
			InputStream dataStream = new ByteArrayInputStream(content
					.getBytes());
			properties.load(new InputStreamReader(dataStream, "UTF-8"));
			
			appConfig.baiduId = properties.getProperty("baidu_id");
			appConfig.baiduName = properties.getProperty("baidu_name");
			appConfig.qiansuId = properties.getProperty("qiansu_id");
			appConfig.datetimeSluice = properties.getProperty("datetime_sluice");
			appConfig.introduction = properties.getProperty("jianjie");
			

			appConfig.packageName = this.context.getPackageName();
			try {
				// Without GET_META_DATA, metaData is not filled in.
				ApplicationInfo appInfo = this.context
						.getPackageManager()
						.getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);

				Bundle metaData = appInfo.metaData;
				appConfig.umengAppkey = metaData.getString("UMENG_APPKEY");
				appConfig.umengChannel = metaData.getString("UMENG_CHANNEL");
			} catch (NameNotFoundException localNameNotFoundException) {
				localNameNotFoundException.printStackTrace();
			}

			String c;
			// lp and cs only replace their defaults when non-empty and numeric, so a value like
			// 12a keeps 600 or 25.
			c = MobclickAgent.getConfigParams(this.context, "ca");
			appConfig.caConfig = c;
			c = MobclickAgent.getConfigParams(this.context, "lp");
			if (!(StringUtil.isEmpty(c))) {
				if (StringUtil.isNumeric(c)) {
					appConfig.lpInterval = Integer.parseInt(c);
				}
			}
			c = MobclickAgent.getConfigParams(this.context, "cs");
			if (!(StringUtil.isEmpty(c))) {
				if (StringUtil.isNumeric(c)) {
					appConfig.closeButtonSize = Integer.parseInt(c);
				}
			}
			c = MobclickAgent.getConfigParams(this.context, "txtj_url");
			appConfig.txtjUrl = c;
			c = MobclickAgent.getConfigParams(this.context, "wlmj_url");
			appConfig.wlmjUrl = c;
			c = MobclickAgent.getConfigParams(this.context, "bendiyouxian");
			// An empty value leaves preferLocal at its default, true.
			if (!(StringUtil.isEmpty(c))) {
				appConfig.preferLocal = c.equalsIgnoreCase("yes");
			}
			c = MobclickAgent.getConfigParams(this.context, "weizhi");
			appConfig.location = c;
			// Unlike preferLocal, an empty skip value sets isSkip to true; any value other than
			// yes, ignoring case, sets it false.
			c = MobclickAgent.getConfigParams(this.context, "skip");
			if (StringUtil.isEmpty(c))
				appConfig.isSkip = true;
			else {
				appConfig.isSkip = (c.equalsIgnoreCase("yes"));
			}
			DebugLog.print(appConfig.toString());
		} catch (Exception localException) {
			localException.printStackTrace();
		}

		return appConfig;
	}

	/**
	 * Looks up the app's label through the application context's PackageManager.
	 */
	private String getAppName() {
		PackageManager pm = null;
		ApplicationInfo ai = null;
		try {
			pm = this.context.getApplicationContext().getPackageManager();
			ai = pm.getApplicationInfo(this.context.getPackageName(), 0);
		} catch (NameNotFoundException localNameNotFoundException) {

		}
		return (String) pm.getApplicationLabel(ai);
	}

	/**
	 * Passes false so the date gate is always checked before the remote values.
	 */
	public final boolean isPaid() {
		return checkPaid(Boolean.valueOf(false));
	}

	private Context context;

	public final void openGuide() {
		Intent localIntent = new Intent(this.context, SeemeActivity.class);
		// Tries the bundled wlmj.html when preferLocal is on and the asset exists. Next comes
		// wlmjUrl with the package name as "p". Last is a search URL built from the app label.
		if ((getInstance(this.context).config.preferLocal.booleanValue())
				&& (IoUtil
						.hasAsset(this.context, "wlmj.html"))) {
			localIntent.putExtra("url", "file:///android_asset/wlmj.html");
		} else if (!StringUtil
				.isEmpty(getInstance(this.context).config.wlmjUrl)) {
			localIntent.putExtra("url",
					getInstance(this.context).config.wlmjUrl);
			// SeemeActivity appends p to the URL as its query string.
			localIntent.putExtra(
					"p",
					"package="
							+ StringUtil.encode(this.context.getPackageName()));
		} else {
			localIntent.putExtra("url", "http://www.baidu.com/s?wd="
					+ StringUtil.encode(getAppName() + " gba 秘籍攻略"));
		}

		this.context.startActivity(localIntent);
	}

	/**
	 * With no recommendation URL configured, this falls back to the guide page. Otherwise it sends
	 * package, app name and channel as the query extra, each passed through StringUtil.encode.
	 */
	public final void openRecommendations() {
		if (StringUtil.isEmpty(getInstance(this.context).config.txtjUrl)) {
			getInstance(context).openGuide();
		} else {
			Intent localIntent = new Intent(this.context, SeemeActivity.class);
			localIntent.putExtra("url",
					getInstance(this.context).config.txtjUrl);
			localIntent.putExtra("p", "package="
					+ StringUtil.encode(this.context.getPackageName())
					+ "&app_name=" + StringUtil.encode(getInstance(this.context).getAppName())
					+ "&channel="
					+ StringUtil.encode(getInstance(this.context).config.umengChannel));
			this.context.startActivity(localIntent);
		}
	}
}
