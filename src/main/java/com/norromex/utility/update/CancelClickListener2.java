package com.norromex.utility.update;

import android.content.DialogInterface;

class CancelClickListener2 implements DialogInterface.OnClickListener {

	final UpdateChecker checker;

	CancelClickListener2(UpdateChecker checker) {
		this.checker = checker;
	}

	public void onClick(DialogInterface dialog, int which) {
	}

}
