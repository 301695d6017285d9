/*
 * Home-screen undo button: logs a click_homeview event. It then shows the undo dialog if the game
 * has an undo available, and otherwise shows a short toast saying that one bomb buys one undo.
 */
package com.norromex.noonedie;

import android.view.View;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class UndoClickListener implements View.OnClickListener {
    final MainActivity activity;
    UndoClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("item", "撤销");
        MobclickAgent.onEvent(UIApplication.getInstance(), "click_homeview", param);

        if(activity.game.hasUndo())
        {
            activity.showUndoDialog();
        }
        else
        {
            Toast.makeText(activity, "使用一个炸弹, 可进行一次撤销哦~", Toast.LENGTH_SHORT).show();
        }
    }
}
