/*
 * Run by DownloadTask's timer once a second; it posts a what=1 message carrying the download's
 * DownloadInfo, and UpdateHandler redraws the progress notification from it.
 */
package com.norromex.utility.update;

import android.os.Message;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {

	final DownloadTask downloader;

	ProgressTimerTask(DownloadTask downloader) {
		this.downloader = downloader;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = 1; // 下载进度
		message.obj = downloader.task;
		downloader.service.handler.sendMessage(message);
	}

}
