/*
 * A dialog button handler whose onClick is empty, so this button starts no update.
 */
package com.norromex.utility.update;

import android.content.DialogInterface;

class ColoredDialogCancelListener implements DialogInterface.OnClickListener {

	final UpdateChecker checker;
	
	ColoredDialogCancelListener(UpdateChecker checker) {
		this.checker = checker;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
