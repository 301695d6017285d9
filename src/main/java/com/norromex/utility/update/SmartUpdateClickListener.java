/*
 * Dialog button listener that holds the checker, a context and the dialog's extra-info string, and
 * on click passes the context, that string and the checker's smartUpdateListener to
 * com.a.a.a.d.a().a.
 */
package com.norromex.utility.update;

import android.content.Context;
import android.content.DialogInterface;

class SmartUpdateClickListener implements DialogInterface.OnClickListener {

	final UpdateChecker checker;
	final Context context;
	final String url;
	
	SmartUpdateClickListener(UpdateChecker checker, Context context,
			String url) {
		this.checker = checker;
		this.context = context;
		this.url = url;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		com.a.a.a.d.a().a(context, url, checker.smartUpdateListener);
	}

}
