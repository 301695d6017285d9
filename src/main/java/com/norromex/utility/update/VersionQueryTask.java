/*
 * AsyncTask that runs checker.queryUpdateStatus in the background and acts on the result on the UI
 * thread. Only if the activity allows smart update and the status is 1 does it store today's date
 * and a timestamp in checker.prefs, which resets both throttles in UpdateChecker, and show the
 * server dialog. Statuses 0 and 2 do nothing. Any Throwable in that step is swallowed.
 */
package com.norromex.utility.update;

import android.os.AsyncTask;

import java.text.SimpleDateFormat;
import java.util.Date;

class VersionQueryTask extends AsyncTask<Void, Void, Integer> {

	final UpdateChecker checker;
	
	VersionQueryTask(UpdateChecker checker) {
		this.checker = checker;
	}
	
	protected Integer doInBackground(Void... unused) {
		return checker.queryUpdateStatus();
	}

	protected void onPostExecute(Integer result) {

		int updateStatus = result.intValue();
		if (checker.isSmartUpdateAllowed(checker.activity)) {
			if (updateStatus == 1) {
				try {
					checker.prefs.edit().putString(UpdateChecker.lastCheckedDateKey, checker.currentDate).commit();
					
					SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
					Date now = new Date();
					checker.prefs.edit().putString("last_update_time", sdf.format(now)).commit();
					
					checker.showServerMessageDialog();							
				} catch (Throwable e) {
					
				}
			}
		}
		
	}
}
