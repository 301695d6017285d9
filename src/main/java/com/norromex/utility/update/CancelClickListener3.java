package com.norromex.utility.update;

import android.content.DialogInterface;

class CancelClickListener3 implements DialogInterface.OnClickListener {

	final UpdateChecker checker;
	
	CancelClickListener3(UpdateChecker checker) {
		this.checker = checker;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
