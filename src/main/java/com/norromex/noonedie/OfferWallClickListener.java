/*
 * Click handler for the shop's buy button that passes the dialog's context to com.ablegates.g.a.
 */
package com.norromex.noonedie;

import android.view.View;

class OfferWallClickListener implements View.OnClickListener {
	final BombShopDialog dialog;
	OfferWallClickListener(BombShopDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		com.ablegates.g.a(dialog.context);
	}
}
