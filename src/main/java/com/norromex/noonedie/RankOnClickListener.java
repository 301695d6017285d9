/*
 * Turns live ranking on, refreshes the status display and loads rank data. It then shows a long
 * toast saying that another tap turns live ranking off, and logs a rank_switch event with the on
 * label.
 */
package com.norromex.noonedie;

import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class RankOnClickListener implements View.OnClickListener {
    final MainActivity activity;
    RankOnClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is set before refreshStatus and loadRank run.
        activity.game.setLiveRank(true);
        activity.refreshStatus();
        // loadRank runs only when ranking is turned on.
        activity.loadRank();
        Toast.makeText(activity, "再按一次，即可关闭实时排名", Toast.LENGTH_LONG).show();

        Map<String, String> param = new HashMap<String, String>();
        param.put("item", "开启");
        MobclickAgent.onEvent(UIApplication.getInstance(), "rank_switch", param);
    }
}
