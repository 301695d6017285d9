/*
 * Click handler for the rank dialog's week tab: it switches to the week ranking, then may show its
 * hint.
 */
package com.norromex.noonedie;

import android.view.View;

class WeekTabListener implements View.OnClickListener {
	final RankDialog dialog;
	
	WeekTabListener(RankDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.switchTab(GameConfig.RANK_WEEK);
		dialog.showHint(GameConfig.RANK_WEEK);
	}
}
