/*
 * Handles the home-screen bomb button by logging a click_homeview analytics event with the bomb
 * item label, then handing control to the activity's onPropClick.
 */
package com.norromex.noonedie;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class BombClickListener implements View.OnClickListener {
    final MainActivity activity;
    BombClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("item", "炸弹");
        MobclickAgent.onEvent(UIApplication.getInstance(), "click_homeview", param);
        // The event is logged first, so it is recorded whatever onPropClick then does.
        activity.onPropClick();
    }
}
