/*
 * Click handler for the rank dialog's day tab: it shows the day list, then possibly a hint for it.
 */
package com.norromex.noonedie;

import android.view.View;

class DayTabListener implements View.OnClickListener {
	final RankDialog dialog;
	
	DayTabListener(RankDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.switchTab(GameConfig.RANK_DAY);
		dialog.showHint(GameConfig.RANK_DAY);
	}
}
