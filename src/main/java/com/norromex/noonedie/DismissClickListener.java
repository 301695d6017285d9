/*
 * Click handler that simply dismisses the MenuDialog it was built with.
 */
package com.norromex.noonedie;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final MenuDialog dialog;
	
	DismissClickListener(MenuDialog dialog) { this.dialog = dialog; }
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
