/*
 * Menu rank button: logs a click_menu event, requests the top list for the level GameManager
 * currently holds, then dismisses the menu.
 */
package com.norromex.noonedie;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class MenuRankClickListener implements View.OnClickListener {
    final MenuDialog dialog;

    MenuRankClickListener(MenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("item", "排行榜");
        MobclickAgent.onEvent(UIApplication.getInstance(), "click_menu", param);
        // The first argument is true here, as in every other rank button.
        RankHelper.fetchTopList(true, GameManager.getInstance().getLevel());
        dialog.dismiss();
    }
}
