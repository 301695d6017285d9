/*
 * Background thread that streams task.url into task.saveFile and reports to service.handler. A
 * one-second timer posts progress (what 1), the end of the stream posts completion (what 2), and a
 * URL or I/O error posts failure (what 3). The timer is cancelled at completion, on those failures
 * and when storage is not mounted.
 */
package com.norromex.utility.update;

import android.os.Environment;
import android.os.Message;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Timer;

class DownloadTask extends Thread {
	
	final UpdateService service;
	
	private Timer timer = new Timer();
	DownloadInfo task;

	public DownloadTask(UpdateService service, DownloadInfo task){
		this.service = service;
		this.task = task;
	}
	
	public void run() {	
		
		// A delay of 0 posts the first progress update at once, before the connection opens.
		timer.schedule(new ProgressTimerTask(this), 0, 1000);
		
		try {
			// 判断SD卡是否存在，并且是否具有读写权限
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				URL url = new URL(task.url);
				// 创建连接
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.connect();
				// 获取文件大小
				int length = conn.getContentLength();
				// 创建输入流
				InputStream is = conn.getInputStream();
				if (!task.saveDir.exists()) {
					task.saveDir.mkdirs();
				}
				if (!task.saveFile.exists()) {
					task.saveFile.createNewFile();
				}
				
				FileOutputStream fos = new FileOutputStream(task.saveFile);
				
				int count = 0;
				byte buf[] = new byte[1024];

				do {
					int numread = is.read(buf);
					count += numread;
					
					// Percent of the content length: 512000 of 1024000 bytes gives 50.
					int progress = (int) (((float) count / length) * 100);
					task.progress = progress;
					// read returns -1 at the end of the stream, which ends the loop; the
					// completion message carries the task so that the handler can install
					// task.saveFile.
					if (numread <= 0) {
						timer.cancel();
						// 下载完成通知安装
						Message m = new Message();
						m.what = 2; // 下载完成
						m.obj = task;
						service.handler.sendMessage(m);
						break;
					}
					// 写入文件
					fos.write(buf, 0, numread);
				} while (true);
				fos.close();
				is.close();
			} else {
				// With no mounted storage nothing is downloaded and no message is sent.
				timer.cancel();
			}
		} catch (MalformedURLException e) {
			Message m = new Message();
			m.what = 3; // 下载失败
			m.obj = task;
			service.handler.sendMessage(m);
			timer.cancel();
			e.printStackTrace();
		} catch (IOException e) {
			Message m = new Message();
			m.what = 3; // 下载失败
			m.obj = task;
			service.handler.sendMessage(m);
			timer.cancel();
			e.printStackTrace();
		}		
	}
}
