/*
 * Dialog button handler that, when clicked, passes the context and URL captured at construction,
 * plus the UpdateChecker's download and smart-update listeners, to d.a().a.
 */
package com.norromex.utility.update;

import android.content.Context;
import android.content.DialogInterface;

import com.a.a.a.d;

class StartDownloadListener implements DialogInterface.OnClickListener {

	final UpdateChecker controller;
	final Context context;
	final String url;

	StartDownloadListener(UpdateChecker controller, Context context,
			String url) {
		this.controller = controller;
		this.context = context;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		d.a().a(this.context, this.url, controller.downloadListener,
				controller.smartUpdateListener);

	}

}
