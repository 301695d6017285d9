/*
 * Background task that downloads a tips text into updateTips.txt under the app data directory and
 * reads it back. Then, on the UI thread and only if smart update is allowed, it stores the text as
 * the checker's pendingText and starts the smart-update check.
 */
package com.norromex.utility.update;

import android.os.AsyncTask;

import com.norromex.noonedie.FileUtil;
import com.norromex.noonedie.UIApplication;

class UpdateTipsTask extends AsyncTask<Void, Void, String> {

	final UpdateChecker controller;

	UpdateTipsTask(UpdateChecker controller) {
		this.controller = controller;
	}

	protected String fetchUpdateTips(Void... params) {
		String r = "";
		try {
			String filePath = UIApplication.dataDir + "updateTips.txt";
			String url = "http://service.example/service/redirect/query?p="
					+ UIApplication.getInstance().getPackageName()
					+ "&pt=android&f=smartupgrade";
			FileUtil.downloadFile(url, filePath);
			r = FileUtil.readFile(filePath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns an empty string if the download or the read throws, so the check still runs with
		// empty text.
		return r;
	}

	protected void applyUpdateTips(String tips) {
		if (controller.isSmartUpdateAllowed(controller.activity)) {
			controller.pendingText = tips;
			controller.checkSmartUpdate();
		}
	}

	@Override
	protected String doInBackground(Void... params) {
		return fetchUpdateTips(params);
	}

	@Override
	protected void onPostExecute(String result) {
		applyUpdateTips(result);
	}

}
