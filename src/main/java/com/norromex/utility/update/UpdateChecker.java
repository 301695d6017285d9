/*
 * Decides when to look for a newer version and shows the upgrade prompts. checkForUpdate throttles
 * on the last_update_time stamp, then starts UpdateTipsTask or, through checkUpdateOnWifi, a
 * second daily throttle and a VersionQueryTask. That task runs queryUpdateStatus in the
 * background, which fills versionInfo from the server reply, and on status 1 it calls
 * showServerMessageDialog. prefs and currentDate are set by checkUpdateOnWifi and read later by
 * the task, so that order is required. The dialog variants attach button listeners that call back
 * into this object.
 */
package com.norromex.utility.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.wifi.WifiManager;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import com.norromex.noonedie.AppConfig;
import com.norromex.noonedie.Checker;
import com.norromex.noonedie.R;
import com.norromex.noonedie.UIApplication;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class UpdateChecker{

	/**
	 * Set by loadAppInfo; it stays 0 when the package lookup fails, so any server version above 0
	 * then counts as newer.
	 */
	int versionCode;
	String pendingText = "";

	String packageName;
	Activity activity;
	/**
	 * Server reply parsed by queryUpdateStatus, which reads its version entry;
	 * showServerMessageDialog reads its title, message, ok and cancel entries.
	 */
	HashMap versionInfo;
	/**
	 * Assigned only in checkUpdateOnWifi, yet VersionQueryTask writes through it, so that method
	 * must run before the task finishes.
	 */
	SharedPreferences prefs;
	
	ProgressDialog progressDialog;
	String currentDate;
	String lastCheckedDate;
	boolean needsCheck;
	
	static String checkUpdateArrayKey = "kCheckUpdateArray";
	static String lastCheckedDateKey = "kLastCheckedDate";
	static int checkIntervalDays = 1;
	
	String channel;
	DownloadProgressListener downloadListener = new DownloadProgressListener(this);
	SmartUpdateListener smartUpdateListener = new SmartUpdateListener(this);

	static UpdateChecker instance = null;
	
	boolean enabled = true;
	public UpdateChecker(Activity activity){
		this.activity = activity;
	}
	
	/**
	 * 显示已经是最新版本
	 * @param ctx
	 * @param latestVersionName
	 */
	final void showLatestVersionToast(final Context ctx, final String latestVersionName) {
		Toast.makeText(ctx, "当前是最新版本", Toast.LENGTH_LONG).show();
	}
	
	/**
	 * extraInfo reaches SmartUpdateClickListener as its url.
	 */
	final void showUpgradeDialogNormalFirst(final Context ctx, final String message, final String extraInfo) {
		AlertDialog dialog = new AlertDialog.Builder(ctx)
		.setInverseBackgroundForced(true)
		.setTitle("升级提示")
		.setMessage(message)
		.setNeutralButton("普通升级", new NormalUpdateClickListener(this))
		.setNegativeButton("取消", new CancelClickListener(this))
		.setPositiveButton("91智能升级", new SmartUpdateClickListener(this, ctx, extraInfo))
		.create();
		dialog.show();
	}
	
	/**
	 * 由实现了 Checker 的 Activity 决定，其他 Activity 返回 false
	 */
	final boolean isSmartUpdateAllowed(final Activity activity) {
		boolean result = false;
		// VersionQueryTask shows nothing unless this returns true, so activities without Checker
		// never see the server dialog.
		if (activity instanceof Checker) {
			Checker checker = (Checker)activity;
			result = checker.check();
		}
		return result;
	}
	
	final void showUpgradeDialogSmartFirst(final Context ctx, final String message, final String extraInfo) {
		AlertDialog dialog = new AlertDialog.Builder(ctx)
		.setInverseBackgroundForced(true)
		.setTitle("升级提示")
		.setMessage(message)
		.setPositiveButton("智能升级", new SmartFirstDialogSmartListener(this, ctx, extraInfo))
		.setNeutralButton("普通升级", new SmartFirstDialogNormalListener(this))
		.setNegativeButton("取消", new SmartFirstDialogCancelListener(this))
		.create();
		dialog.show();
	}
	
	final void showUpgradeDialogColored(Context ctx, final String message, final String extraInfo) {
		
		if (ctx != null) {
			AlertDialog dialog = new AlertDialog.Builder(ctx)
			.setInverseBackgroundForced(true)
			.setTitle("升级提示")
			.setMessage(message)
			.setNeutralButton("普通升级", new ColoredDialogNormalListener(this))
			.setPositiveButton("91智能升级", new ColoredDialogSmartListener(this, ctx, extraInfo))
			.setNegativeButton("取消", new ColoredDialogCancelListener(this))
			.create();
			dialog.show();
			// getButton returns the button only after the dialog has been shown, so the colour is
			// set after show().
			Button confirmButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
			if (confirmButton != null) {
				confirmButton.setTextColor(Color.BLACK);		
			}
		}

	}
	
	/**
	 * Same buttons as the normal-first dialog, but the positive slot holds cancel and the negative
	 * slot holds smart upgrade.
	 */
	final void showUpgradeDialogCancelFirst(final Context ctx, final String message, final String extraInfo) {
		AlertDialog dialog = new AlertDialog.Builder(ctx)
		.setInverseBackgroundForced(true)
		.setTitle("升级提示")
		.setMessage(message)
		.setPositiveButton("取消", new CancelClickListener(this))
		.setNeutralButton("普通升级", new NormalUpdateClickListener(this))
		.setNegativeButton("91智能升级", new SmartUpdateClickListener(this, ctx, extraInfo))
		.create();
		dialog.show();
	}
	
	
	
	//返回：0无需升级，1需要升级，2网络问题或返回数据异常
	final int queryUpdateStatus() {
		//获得版本号
		int versionCode = loadAppInfo();

		VersionInfoParser parser = new VersionInfoParser();
		int updateStatus = 0;
		try {
			String urlstr = "http://updates.example/service/redirect/query?p="+packageName+"&pt=android&f=upgrade";
			URL url = new URL(urlstr);
			HttpURLConnection conn=(HttpURLConnection) url.openConnection();
			conn.setReadTimeout(5*1000);
	    	conn.setRequestMethod("GET");
			InputStream inStream=conn.getInputStream();
			versionInfo = parser.parse(inStream);
		} catch (Exception e) {
			e.printStackTrace();
		}    	 
    	// Example: a server version "35" against a local code of 34 gives 1, "34" gives 0, and a
    	// reply without a version entry gives 2.
    	if (versionInfo != null){
    		String strversion = (String)versionInfo.get("version");
    		if (strversion == null)
    			updateStatus = 2;
    		else {
	    		int version = Integer.valueOf(strversion);
	    		if (version > versionCode)
	    			updateStatus = 1;
    		}
    	} else {
    		updateStatus = 2;
    	}
    	
    	return updateStatus;
	}

	//载入配置数据
	private int loadAppInfo(){
		versionCode = 0;
		try {
			packageName = activity.getPackageName();
			//统计channel
			ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
			channel = appInfo.metaData.getString("UMENG_CHANNEL");
			Log.w(channel, "UMENG_CHANNEL");
			PackageInfo packInfo = activity.getPackageManager().getPackageInfo(packageName, 0);  
			versionCode = packInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
	final void startNormalUpdateService() {
		// UpdateService.onStartCommand reads back the appName, url and packageName extras; it
		// downloads from url and builds its notification layout from packageName.
		String urlstr = "http://updates.example/service/redirect/query?p="+UIApplication.getInstance().getPackageName()+"&pt=android&f=normalupgrade";
		//创建Intent对象
		Intent fileIntent = new Intent(activity, UpdateService.class);
		//通过Intent对象传递数据到后台服务
		fileIntent.putExtra("appName", activity.getString(R.string.app_name));
		fileIntent.putExtra("url", urlstr);
		fileIntent.putExtra("packageName", activity.getPackageName());
		
		//启动后台程序
		activity.startService(fileIntent);
	}
	
	final void checkSmartUpdate(){
		//此代码用于智能升级
		if (com.a.a.a.d.a().a(activity, null)) {
			try {
				String pkgName = activity.getPackageName();
				int verCode = activity.getPackageManager().getPackageInfo(pkgName, 0).versionCode;
				String verName = activity.getPackageManager().getPackageInfo(pkgName, 0).versionName;
				// Concatenation turns a null versionName into the text "null".
				verName = "" + verName;
				com.a.a.a.d.a().a(activity, new UpdateCheckCallback(this, pkgName),
						pkgName,
						verName, verCode);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
	}
	
	public void checkForUpdate() {
		
		final SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(activity.getApplicationContext());
		
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		Date now = new Date();

        boolean isNeedUpdate = true;
        
        if (prefs.contains("last_update_time")) {
			String last = prefs.getString("last_update_time", "20140609");
			try {
				
				Date ldata = sdf.parse(last);
				if (ldata == null) {
					isNeedUpdate = false;
				} else {
					// Integer division drops partial days, so 4.9 days gives 4 and skips the
					// check, while 5 days runs it.
					long intervalDay = (now.getTime() - ldata.getTime())
							/ DateUtils.DAY_IN_MILLIS;
					if (intervalDay <= 4) {
						isNeedUpdate = false;
					}
				}
			} catch (ParseException e) {
				isNeedUpdate = false;
			}
        }
		
		if (isNeedUpdate) {
			if (AppConfig.getInstance().isSmartUpdate()) {
				Log.i("fang", "fang: smartUpdate");
				runCheckTask();
				// Only the smart path stamps the time here; the Wi-Fi path stamps it in
				// VersionQueryTask and only when an update is found, so until then the Wi-Fi path
				// can run again on a later call, limited by its daily check.
				prefs.edit().putString("last_update_time", sdf.format(now))
						.commit();
			} else {
				Log.i("fang", "fang: oldForceUpdate");
				checkUpdateOnWifi();
			}
		}
	}
	/**
	 * Expects versionInfo to be filled; VersionQueryTask calls this only after status 1, which
	 * needs a non-null versionInfo.
	 */
	public void showServerMessageDialog() {
		// 创建一个Builder对象
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// 设置标题
		builder.setTitle((CharSequence) versionInfo.get("title"));
		// 设置内容
		builder.setMessage((CharSequence) versionInfo.get("message"));
		// 设置一个按钮
		builder.setPositiveButton((CharSequence) versionInfo.get("ok"),
				new UpdateConfirmListener(this));
		// 设置一个按钮
		builder.setNegativeButton((CharSequence) versionInfo.get("cancel"),
				new DismissListener(this));
		// 创建
		AlertDialog dialog = builder.create();
		// 显示
		dialog.show();
	}

	private void checkUpdateOnWifi() {

		// 判断是否为WiFi
		WifiManager wifiMgr = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		// isWifiEnabled reports whether the Wi-Fi radio is on, not whether it is connected.
		boolean isWifi = wifiMgr.isWifiEnabled();
		if (isWifi) {
			prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
			currentDate = new SimpleDateFormat("yyyyMMdd").format(new Date());
			lastCheckedDate = prefs.getString(lastCheckedDateKey, null);
			needsCheck = false;
			if (lastCheckedDate == null) {
				needsCheck = true;
				
			} else {
				// yyyyMMdd numbers grow with the date: the next day in the same month differs by
				// 1, and a month or year change differs by more, so any later day passes an
				// interval of 1.
				int nCur = Integer.valueOf(currentDate);
				int nLast = Integer.valueOf(lastCheckedDate);
				if (nCur - nLast >= checkIntervalDays) {
					needsCheck = true;
					
				}
			}
			
			if (needsCheck) {
				// 在后台线程上查询版本
				new VersionQueryTask(this).execute();
			}

		}
	}
	
	public void runCheckTask(){
		new UpdateTipsTask(this).execute(new Void[0]);
	}
	
}
