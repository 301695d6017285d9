/*
 * Service that downloads an update APK and offers to install it. onStartCommand turns the extras
 * from startNormalUpdateService into a DownloadInfo, shows a custom notification and starts a
 * DownloadTask thread. That thread's messages reach UpdateHandler through handler. On completion
 * installApk opens the package installer only for a file signed like the running app.
 */
package com.norromex.utility.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.norromex.noonedie.R;

import java.io.File;
import java.util.Arrays;

/**
 * 文件下载服务
 */
public class UpdateService extends Service {
	

    /**
     * Created with the service, so DownloadTask and ProgressTimerTask post to the thread that
     * created the service.
     */
    Handler handler = new UpdateHandler(this);
    

	
	/**
	 * 开始下载
	 * @param task
	 */
	private void startDownload(DownloadInfo task) {
		new DownloadTask(this, task).start();
	}
	
		
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	
	@Override
	public void onCreate() {
		Log.d("UpdateService", "oncreate");
	}
	/**
	 * 安装应用
	 * @param task
	 */
	final void installApk(DownloadInfo task) {
		if (task.saveFile.exists() && hasSameSigner(task.saveFile)) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.parse("file://" + task.saveFile.toString()),
					"application/vnd.android.package-archive");
			startActivity(intent);
		}
	}

	/**
	 * Rejects an archive that cannot be read, carries no signatures or names another package;
	 * otherwise Arrays.equals requires the same number of signatures, in the same order.
	 */
	private boolean hasSameSigner(File apk) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			return Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}


	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A sticky restart brings no intent, so there is nothing to download.
		if (intent == null) {
			stopSelf(startId);
			return START_NOT_STICKY;
		}
		DownloadInfo task = new DownloadInfo(this);
		//获得APP的名称
		task.appName = intent.getStringExtra("appName");
		//获取要下载文件的URL
		task.url = intent.getStringExtra("url");
		
		//待升级应用包名
		task.packageName = intent.getStringExtra("packageName");
		
		// saveDir and saveFile are set only while storage is mounted; DownloadTask checks the same
		// state again before writing.
		if (android.os.Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			// 设置本地下载目录
			task.saveDir = new File(Environment.getExternalStorageDirectory(),
			"download");
			// 设置下载文件名
			task.saveFile = new File(task.saveDir.getPath(), task.appName
			+ System.currentTimeMillis() + ".apk");
		}
		task.notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		task.notification = new Notification();
		
		task.serviceIntent = new Intent(this, UpdateService.class);
		task.pendingIntent = PendingIntent.getActivity(this, 0,
				task.serviceIntent, 0);
		task.notification.tickerText = task.appName;
		// 设置点击跳转
		task.notification.contentIntent = task.pendingIntent;
		// 设置通知栏显示图标
		task.notification.icon = R.drawable.ic_launcher;
		// 设置自定义通知栏布局
		task.notification.contentView = new RemoteViews(task.packageName,R.layout.notifi);
		// task.hashCode() is the id that UpdateHandler later updates or cancels.
		task.notificationManager.notify(task.hashCode(), task.notification);
		startDownload(task);
		// Returns the default start mode of Service, which can lead to the null-intent restart
		// handled at the top.
		return super.onStartCommand(intent, flags, startId);
	}

}
