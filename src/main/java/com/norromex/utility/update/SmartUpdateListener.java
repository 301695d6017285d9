package com.norromex.utility.update;

import android.widget.Toast;

import com.a.a.a.b_2;

/**
 * Handed to the smart-update SDK; tells the user how the smart update went.
 */
class SmartUpdateListener implements b_2 {

	final UpdateChecker controller;

	SmartUpdateListener(UpdateChecker controller) {
		this.controller = controller;
	}

	private void tell(String text) {
		Toast.makeText(controller.activity, text, Toast.LENGTH_SHORT).show();
	}

	// finished
	@Override
	public void a() {
		tell("智能升级下载完成");
	}

	// started
	@Override
	public void a(long total) {
		tell("智能升级开始下载");
	}

	// progress
	@Override
	public void a(long current, long total) {
	}

	// failed
	@Override
	public void b() {
		tell("智能升级失败");
	}

	// stopped
	@Override
	public void c() {
		tell("智能升级已停止");
	}

	@Override
	public void d() {
	}
}
