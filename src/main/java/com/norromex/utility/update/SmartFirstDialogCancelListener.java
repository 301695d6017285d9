/*
 * A dialog button handler whose onClick is empty, so pressing it starts no update.
 */
package com.norromex.utility.update;

import android.content.DialogInterface;

class SmartFirstDialogCancelListener implements DialogInterface.OnClickListener {

	final UpdateChecker checker;

	SmartFirstDialogCancelListener(UpdateChecker checker) {
		this.checker = checker;
	}

	public void onClick(DialogInterface dialog, int which) {
	}

}
