package com.norromex.noonedie;

import android.content.DialogInterface;
import android.view.View;

/**
 * Runs the confirm dialog's negative listener, if any, then closes the dialog.
 */
class ConfirmNegativeListener implements View.OnClickListener {
	final ConfirmDialog dialog;

	ConfirmNegativeListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.negativeListener != null)
			dialog.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		dialog.dismiss();
	}
}
