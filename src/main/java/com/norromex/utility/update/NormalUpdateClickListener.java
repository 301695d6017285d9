/*
 * Dialog button listener that, on click, has its UpdateChecker start the UpdateService download
 * through startNormalUpdateService.
 */
package com.norromex.utility.update;

import android.content.DialogInterface;

class NormalUpdateClickListener implements DialogInterface.OnClickListener {

	final UpdateChecker checker;
	
	NormalUpdateClickListener(UpdateChecker checker) {
		this.checker = checker;
	}

	public void onClick(DialogInterface dialog, int which) {
		checker.startNormalUpdateService();
	}

}
