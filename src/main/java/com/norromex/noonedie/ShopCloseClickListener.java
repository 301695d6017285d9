/*
 * A click listener that closes the bomb shop dialog it was built with.
 */
package com.norromex.noonedie;

import android.view.View;

/**
 * 关闭
 */
class ShopCloseClickListener implements View.OnClickListener {
	final BombShopDialog dialog;
	ShopCloseClickListener(BombShopDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
