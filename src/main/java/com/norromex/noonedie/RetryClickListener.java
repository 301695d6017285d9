/*
 * Game-over retry button: rebuilds the board at the level GameManager currently holds, plays sound
 * 5 and logs a click_gameover event. Unlike LevelClickListener, it keeps the current level instead
 * of reading one from a view tag.
 */
package com.norromex.noonedie;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class RetryClickListener implements View.OnClickListener {
    final MainActivity activity;
    RetryClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int level = GameManager.getInstance().getLevel();
        activity.initBoard(level);
        activity.playSound(5);
        Map<String, String> param = new HashMap<String, String>();
        param.put("click", "重来");
        MobclickAgent.onEvent(UIApplication.getInstance(), "click_gameover", param);
    }
}
