package com.norromex.utility.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import java.io.File;

/**
 * One download of UpdateService: where it comes from and goes to, its progress and notification.
 */
class DownloadInfo {
	final UpdateService service;
	String appName;
	String url;
	String packageName;
	File saveDir;
	File saveFile;
	int progress;
	NotificationManager notificationManager;
	Notification notification;
	Intent serviceIntent;
	PendingIntent pendingIntent;

	DownloadInfo(UpdateService service) {
		this.service = service;
	}
}
