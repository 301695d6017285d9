/*
 * A dialog button handler that starts the normal update service through its checker.
 */
package com.norromex.utility.update;

import android.content.DialogInterface;

class SmartFirstDialogNormalListener implements DialogInterface.OnClickListener {

	final UpdateChecker checker;
	
	SmartFirstDialogNormalListener(UpdateChecker checker) {
		this.checker = checker;
	}

	/**
	 * Runs the same for any which value.
	 */
	public void onClick(DialogInterface dialog, int which) {
		checker.startNormalUpdateService();
	}
}
