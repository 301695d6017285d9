/*
 * Game-over rank button: requests the top list for the level GameManager currently holds, then
 * logs a click_gameover event with the rank label.
 */
package com.norromex.noonedie;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class RankBoardClickListener implements View.OnClickListener {
    final MainActivity activity;
    RankBoardClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The level comes from GameManager, not from a view tag as in LevelRankClickListener.
        RankHelper.fetchTopList(true, GameManager.getInstance().getLevel());
        Map<String, String> param = new HashMap<String, String>();
        param.put("click", "排行榜");
        MobclickAgent.onEvent(UIApplication.getInstance(), "click_gameover", param);
    }
}
