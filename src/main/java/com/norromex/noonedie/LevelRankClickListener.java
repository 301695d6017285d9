/*
 * Level rank button: requests the top list for the level in the clicked view's Integer tag, then
 * logs a click_homeview event.
 */
package com.norromex.noonedie;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class LevelRankClickListener implements View.OnClickListener {
    final MainActivity activity;
    LevelRankClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int level = (Integer)v.getTag();
        RankHelper.fetchTopList(true, level);
        Map<String, String> param = new HashMap<String, String>();
        // The value is the rank label with the level appended; for example, level 4 gives 排行榜4.
        param.put("click", "排行榜"+level);
        MobclickAgent.onEvent(UIApplication.getInstance(), "click_homeview", param);
    }
}
