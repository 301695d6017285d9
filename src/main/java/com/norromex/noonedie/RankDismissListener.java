/*
 * Click handler for the rank dialog's close button; it dismisses the dialog.
 */
package com.norromex.noonedie;

import android.view.View;

class RankDismissListener implements View.OnClickListener {
	final RankDialog dialog;
	
	RankDismissListener(RankDialog dialog) { this.dialog = dialog; }
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
