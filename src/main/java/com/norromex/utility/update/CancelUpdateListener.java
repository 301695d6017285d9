/*
 * Dialog button handler that ignores which button fired and asks the shared UpdateChecker to start
 * its normal update service.
 */
package com.norromex.utility.update;

import android.content.DialogInterface;

class CancelUpdateListener implements DialogInterface.OnClickListener {

	final UpdateChecker controller;

	CancelUpdateListener(UpdateChecker controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		controller.startNormalUpdateService();
	}

}
