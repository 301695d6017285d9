package com.norromex.noonedie;

import android.view.View;

class OfferWallClickListener implements View.OnClickListener {
	final BombShopDialog dialog;
	OfferWallClickListener(BombShopDialog context) {
		dialog = context;
	}
	
	@Override
	public void onClick(View v) {
		com.ablegates.g.a(dialog.context);
	}
}
