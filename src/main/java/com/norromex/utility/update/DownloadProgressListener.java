/*
 * Callback object that shows a download's progress in a horizontal ProgressDialog stored on the
 * shared UpdateChecker. The one-argument a creates and shows the dialog, so the other callbacks
 * only update it when it already exists. b and c cancel the dialog and clear the field. Each
 * callback catches its own exceptions, so failures in UI calls do not propagate.
 */
package com.norromex.utility.update;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.a.a.a.b_2;

class DownloadProgressListener implements b_2 {

	final UpdateChecker controller;

	DownloadProgressListener(UpdateChecker controller) {
		this.controller = controller;
	}

	// progress bar: download finished
	@Override
	public void a() {
		try {
			if (controller.progressDialog != null) {
				controller.progressDialog.setProgress(100);
				controller.progressDialog.setMessage("91助手下载成功");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// download started
	@Override
	public void a(long total) {
		try {
			// Replaces any earlier dialog without closing it; the max of 100 matches the
			// percentage computed in the two-argument callback.
			controller.progressDialog = new ProgressDialog(controller.activity);
			controller.progressDialog
					.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			controller.progressDialog.setMessage("91助手下载开始");
			controller.progressDialog.setProgress(0);
			controller.progressDialog.setMax(100);
			controller.progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// download progress
	@Override
	public void a(long current, long total) {
		try {
			if (controller.progressDialog != null) {
				// Scales to a 0–100 percentage, e.g. 512 of 2048 gives 51200 / 2048 = 25; a zero
				// total yields 0 instead of dividing by zero.
				int progress = (int) (total == 0 ? 0 : (current * 100) / total);
				controller.progressDialog.setProgress(progress);
				controller.progressDialog.setMessage("91助手下载进行中");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// download failed
	@Override
	public void b() {
		try {
			if (controller.progressDialog != null) {
				controller.progressDialog.cancel();
				controller.progressDialog = null;
			}
			Toast.makeText(controller.activity, "91助手下载失败",
					Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// download stopped
	@Override
	public void c() {
		try {
			if (controller.progressDialog != null) {
				controller.progressDialog.cancel();
				controller.progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void d() {
	}
}
