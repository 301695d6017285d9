/*
 * Turns live ranking off and refreshes the status display, then logs a rank_switch event with the
 * off label. Unlike RankOnClickListener, it loads no rank data and shows no toast.
 */
package com.norromex.noonedie;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class RankOffClickListener implements View.OnClickListener {
    final MainActivity activity;
    RankOffClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.game.setLiveRank(false);
        activity.refreshStatus();

        Map<String, String> param = new HashMap<String, String>();
        param.put("item", "关闭");
        MobclickAgent.onEvent(UIApplication.getInstance(), "rank_switch", param);
    }
}
