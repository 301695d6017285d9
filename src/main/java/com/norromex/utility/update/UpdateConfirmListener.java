/*
 * Click handler that dismisses the dialog and starts UpdateService, passing the app name, the
 * package name and an APK URL.
 */
package com.norromex.utility.update;

import android.content.DialogInterface;
import android.content.Intent;

import com.norromex.noonedie.R;

class UpdateConfirmListener implements DialogInterface.OnClickListener {

	final UpdateChecker controller;

	UpdateConfirmListener(UpdateChecker controller) {
		this.controller = controller;
	}

	//
	// Starts the UpdateService
	//
	@Override
	public void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();

		// Builds the URL from the versionInfo "url" entry with the channel and ".apk" appended,
		// e.g. prefix "dl/app_" and channel "gp" give "dl/app_gp.apk".
		String fileUrl = controller.versionInfo.get("url")
				+ controller.channel + ".apk";
		Intent intent = new Intent(controller.activity, UpdateService.class);
		intent.putExtra("appName",
				controller.activity.getString(R.string.app_name));
		intent.putExtra("url", fileUrl);
		intent.putExtra("packageName",
				controller.activity.getPackageName());
		controller.activity.startService(intent);
	}

}
