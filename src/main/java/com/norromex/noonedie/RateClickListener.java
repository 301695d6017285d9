/*
 * Home-screen rate button: logs a click_homeview event and tries to open this app's store page
 * through a market URI built from the package name. It then plays sound 5.
 */
package com.norromex.noonedie;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class RateClickListener implements View.OnClickListener {
    final MainActivity activity;
    RateClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("click", "好评");
        MobclickAgent.onEvent(UIApplication.getInstance(), "click_homeview", param);
        try
        {
            Uri uri = Uri.parse("market://details?id="+activity.getPackageName()+"#rate");
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(marketIntent);
        }
        catch(Throwable e)
        {}

        // Reached even when parsing or startActivity throws, because the catch takes every
        // Throwable, for example when no app handles the market scheme.
        activity.playSound(5);
    }
}
