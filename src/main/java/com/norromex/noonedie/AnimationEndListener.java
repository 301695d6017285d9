package com.norromex.noonedie;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Finishes a board animation: clears undo state, redraws and grants any pending bomb reward.
 */
class AnimationEndListener implements Animation.AnimationListener {
    final View v;
    final MainActivity activity;
    AnimationEndListener(MainActivity activity, View v)
    {
        this.activity = activity;
        this.v = v;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Shows the view as the animation begins, so it is visible for the whole run.
        v.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.hasUndone = false;
        v.setAnimation(null);

        activity.drawBoard();
        activity.showBuyBombDialog();

        // A reward is announced only when bombs are pending.
        if(activity.game.getPendingBombs() > 0)
        {
            // The count is read for both the event and the toast before the bombs are granted.
            String item = String.format("%d", activity.game.getPendingBombs());

            Map<String, String> param = new HashMap<String, String>();
            param.put("item", item);

            MobclickAgent.onEvent(UIApplication.getInstance(), "reward", param);

            String content = String.format("恭喜你！奖励炸弹%d个！", activity.game.getPendingBombs());

            activity.game.grantPendingBombs();

            Toast.makeText(activity, content, Toast.LENGTH_SHORT).show();
        }
        // refreshStatus runs last, after any grantPendingBombs() call.
        activity.refreshStatus();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
