/*
 * Dialog button handler that only closes the dialog; the stored UpdateChecker is kept but never
 * used here.
 */
package com.norromex.utility.update;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

	final UpdateChecker controller;

	DismissListener(UpdateChecker controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
