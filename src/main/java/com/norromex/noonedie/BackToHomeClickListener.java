/*
 * Handles the game-over return button: hides the board surface and the game-over view, shows the
 * loading view, plays sound 5 and logs a click_gameover analytics event.
 */
package com.norromex.noonedie;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class BackToHomeClickListener implements View.OnClickListener {
    final MainActivity activity;
    BackToHomeClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.boardSurface.setVisibility(View.GONE);
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.gameOverView.setVisibility(View.GONE);
        activity.playSound(5);
        // A fresh map per click carries one key, click, set to the return label.
        Map<String, String> param = new HashMap<String, String>();
        param.put("click", "返回");
        MobclickAgent.onEvent(UIApplication.getInstance(), "click_gameover", param);
    }
}
