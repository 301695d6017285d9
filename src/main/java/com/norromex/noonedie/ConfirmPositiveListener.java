package com.norromex.noonedie;

import android.content.DialogInterface;
import android.view.View;

/**
 * Runs the confirm dialog's positive listener, if any, then closes the dialog.
 */
class ConfirmPositiveListener implements View.OnClickListener {
	final ConfirmDialog dialog;

	ConfirmPositiveListener(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.positiveListener != null)
			dialog.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		dialog.dismiss();
	}
}
