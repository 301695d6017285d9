/*
 * Rank button handler installed by showRankInfo. It hides the rank image on the game-over dialog,
 * opens a RankDialog with the stored data and true as its flag, and logs the click. The game-over
 * dialog stays open.
 */
package com.norromex.noonedie;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

class RankClickListener implements View.OnClickListener {
    final GameOverDialog dialog;
    final RankData rankData;
    
    RankClickListener(GameOverDialog aDialog, RankData aRankData) {
        dialog = aDialog;
        rankData = aRankData;
    }
    
    @Override
    public void onClick(View view) {
        dialog.rankImage.setVisibility(View.GONE);
        RankDialog rankDialog = new RankDialog(dialog.context, rankData, true);
        rankDialog.show();
        
        String str = "排行榜";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("click", str);
        MobclickAgent.onEvent(UIApplication.getInstance(), "click_gameover", params);
    }
}
