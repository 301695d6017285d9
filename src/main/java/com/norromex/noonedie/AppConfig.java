/*
 * Keeps one lazily created set of flags that are set remotely and read throughout the app.
 * CONFIG_URL is built from UIApplication's package name when the class loads. init stores the
 * default SharedPreferences and starts a ConfigFetchTask, which later commits booleans into those
 * preferences and may replace shopItems. Each getter reads its key, or returns a fixed default
 * while prefs is still null or the key is absent. Channel and version code come from the package
 * manager and decide which remote lists apply to this install.
 */
package com.norromex.noonedie;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.util.Log;

import com.norromex.noonedie.codec.ShopItem;

import java.util.ArrayList;
import java.util.List;

public class AppConfig {
	/**
	 * Set on the first getInstance call; the private constructor leaves getInstance as the only
	 * way to create it.
	 */
	static AppConfig instance = null;
	public static AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
		}
		return instance;
	}
	
	SharedPreferences prefs = null;
	private List pendingList = null;
	
	/**
	 * Package-visible so ConfigFetchTask can replace it or reset it to null; null makes
	 * getShopItems rebuild the built-in list.
	 */
	List shopItems = null;
	
	private AppConfig() {
	}
	
	// 基于包名生成的查询CONFIG的UrL
	final static String CONFIG_URL = "http://gamehub.example/service/redirect/query?p=" + UIApplication.getInstance().getPackageName() + "&pt=android&f=config";
	
	/**
	 * Names the remote entry for one build, e.g. version code 12 gives "verifying_12".
	 */
	public static String verifyingKey(int versionCode) {
		return "verifying_"+versionCode;
	}
	
	public void init(Context ctx) {
		prefs = PreferenceManager.getDefaultSharedPreferences(ctx.getApplicationContext());
		// The fetch runs asynchronously, so until its onPostExecute commits, getters return values
		// stored by earlier runs or their defaults.
		ConfigFetchTask poller = new ConfigFetchTask(this);
		poller.execute();
	}
	
	/**
	 * 是不是走SPECIAL渠道
	 */
	public boolean isSpecialMarket() {
		if (prefs != null) {
			return prefs.getBoolean("specialMarket", false);
		}
		return false;
	}
	
	/**
	 * True only for a special channel whose market is not OK, e.g. specialMarket true and marketOK
	 * false; other features check this to hide themselves.
	 */
	public boolean isMarketOnlySpecial() {
		return isSpecialMarket() && !isMarketOK();
	}
	
	/**
	 * 市场是OK
	 */
	public boolean isMarketOK() {
		if (prefs != null) {
			return prefs.getBoolean("marketOK", true);
		}
		return true;
	}
	
	/**
	 * 是否显示支付宝充值
	 */
	public boolean isShowAlipay() {
		if (prefs != null) {
			return prefs.getBoolean("showAlipay", true);
		}
		return true;
	}
	
	/**
	 * 是否智能升级
	 */
	public boolean isSmartUpdate() {
		if (prefs != null) {
			return prefs.getBoolean("smartUpdate", true);
		}
		return true;
	}
	
	/**
	 * 游戏结束是否显示墙 
	 */
	public boolean isEndWall() {
		// Special-only mode suppresses the end wall before the stored endWall flag is consulted.
		if (isMarketOnlySpecial()) {
			return false;
		}
		if (prefs != null) {
			return prefs.getBoolean("endWall", false);
		}
		return false;
	}
	
	/**
	 * 获取商店列表
	 */
	public List getShopItems() {
		// Built once and cached as (count, price) pairs; after ConfigFetchTask resets shopItems to
		// null on a parse error, the next call rebuilds these defaults.
		if (shopItems == null) {
			shopItems = new ArrayList();
			shopItems.add(new ShopItem(3, 1.0));
			shopItems.add(new ShopItem(10, 3.0));
			shopItems.add(new ShopItem(20, 5.0));
			shopItems.add(new ShopItem(50, 10.0));
			shopItems.add(new ShopItem(100, 15.0));
		}
		return shopItems;
	}
	
	/**
	 * 是否显示Spot
	 */
	public boolean isShowSpot() {
		// A market that is not OK hides the spot whatever showSpot holds.
		if (!isMarketOK()) {
			return false;
		}
		if (prefs != null) {
			return prefs.getBoolean("showSpot", false);
		}
		return false;
	}
	
	/**
	 * 获取渠道代号，以友盟的为基准
	 */
	public String getChannel() {
		// "NONE_CHANNEL" survives only if a lookup throws, e.g. when metaData is null; a missing
		// UMENG_CHANNEL key makes Bundle.getString return null, and null is returned.
		String channel = "NONE_CHANNEL";
		try {
			UIApplication context = UIApplication.getInstance();
			ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			channel = appInfo.metaData.getString("UMENG_CHANNEL");
			Log.i("UMENG_CHANNEL", "UMENG_CHANNEL: " + channel);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return channel;
	}
	
	public int getVersionCode() {
		// Stays 0 when the package lookup fails, which turns the config key into "verifying_0".
		int versionCode = 0;
		try {
			UIApplication context = UIApplication.getInstance();
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionCode = packageInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return versionCode;    
	}
}
