/*
 * Dialog button listener whose click does nothing, so the dialog's own dismissal is the only
 * effect.
 */
package com.norromex.utility.update;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final UpdateChecker checker;
	
	CancelClickListener(UpdateChecker checker) {
		this.checker = checker;
	}
	
	public void onClick(DialogInterface dialog, int which) {
	}

}
