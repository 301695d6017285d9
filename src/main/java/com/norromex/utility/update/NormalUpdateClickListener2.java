package com.norromex.utility.update;

import android.content.DialogInterface;

class NormalUpdateClickListener2 implements DialogInterface.OnClickListener {

	final UpdateChecker checker;
	
	NormalUpdateClickListener2(UpdateChecker checker) {
		this.checker = checker;
	}

	public void onClick(DialogInterface dialog, int which) {
		checker.startNormalUpdateService();
	}
}
