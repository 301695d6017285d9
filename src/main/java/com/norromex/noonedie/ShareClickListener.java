/*
 * Game-over share button: shares the mode name for the current GameManager level together with the
 * activity's currentScore, then plays sound 5 and logs a click_gameover event with the share
 * label.
 */
package com.norromex.noonedie;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class ShareClickListener implements View.OnClickListener {
    final MainActivity activity;
    ShareClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int level = GameManager.getInstance().getLevel();
        // Uses the activity's currentScore field, whereas GameOverShareListener reads
        // game.getScore().
        ShareHelper.getInstance().share(GameManager.getModeName(level), activity.currentScore, true);
        activity.playSound(5);
        Map<String, String> param = new HashMap<String, String>();
        param.put("click", "分享");
        MobclickAgent.onEvent(UIApplication.getInstance(), "click_gameover", param);
    }
}
