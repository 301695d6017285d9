/*
 * Click handler for the rank dialog's jiong tab: it switches the list to the jiong ranking and may
 * show its hint.
 */
package com.norromex.noonedie;

import android.view.View;

class JiongTabListener implements View.OnClickListener {
	final RankDialog dialog;
	
	JiongTabListener(RankDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.switchTab(GameConfig.RANK_JIONG);
		dialog.showHint(GameConfig.RANK_JIONG);
	}
}
