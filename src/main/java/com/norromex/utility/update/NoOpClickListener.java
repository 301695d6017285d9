/*
 * Dialog button handler with an empty body; the stored UpdateChecker is never read.
 */
package com.norromex.utility.update;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {

	final UpdateChecker controller;

	NoOpClickListener(UpdateChecker controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
