package com.norromex.noonedie;

import android.view.View;

/**
 * 关闭
 */
class DismissClickListener2 implements View.OnClickListener {
	final BombShopDialog dialog;
	DismissClickListener2(BombShopDialog context) {
		dialog = context;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
