/*
 * Handler that UpdateService creates as a field on its own thread. It receives DownloadInfo
 * messages from DownloadTask and ProgressTimerTask: 1 redraws the progress notification, 2 removes
 * it and installs the APK, and 3 marks the download as failed. The id task.hashCode() matches the
 * one that onStartCommand first notified with, so one notification entry is updated throughout.
 * Every case except progress stops the service.
 */
package com.norromex.utility.update;

import android.app.Notification;
import android.os.Handler;
import android.os.Message;

import com.norromex.noonedie.R;

class UpdateHandler extends Handler {
	
	final UpdateService service;
	
	UpdateHandler(UpdateService service) {
		this.service = service;
	}
	
	@Override
	public void handleMessage(Message msg) {
		DownloadInfo task = (DownloadInfo) msg.obj;
		switch (msg.what) {
		case 3: // 下载失败
			task.notification.contentView.setTextViewText(
					R.id.contentTitle, task.appName + "：下载失败");
			// Replacing the ongoing flag with auto-cancel lets the user clear the failure notice.
			task.notification.flags = Notification.FLAG_AUTO_CANCEL;
			task.notificationManager.notify(task.hashCode(), task.notification);
			service.stopService(task.serviceIntent);
			break;
		case 2: // 下载完成
			task.notificationManager.cancel(task.hashCode());
			service.installApk(task);
			service.stopService(task.serviceIntent);
			break;

		case 1: // 下载进度
			String title = task.appName + "：已下载" + task.progress + "%";
			task.notification.contentView.setTextViewText(R.id.contentTitle, title);
			task.notification.contentView.setProgressBar(R.id.status_progress, 100, task.progress, false);
			// While the download runs, the ongoing flag keeps the notification from being swiped
			// away.
			task.notification.flags = Notification.FLAG_ONGOING_EVENT;
			task.notificationManager.notify(task.hashCode(), task.notification);
			break;

		default:
			service.stopService(task.serviceIntent);
			break;
		}
	}

}
