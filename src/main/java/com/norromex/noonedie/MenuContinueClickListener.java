/*
 * Menu continue button: logs a click_menu event and then only dismisses the menu dialog, without
 * changing game state itself.
 */
package com.norromex.noonedie;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class MenuContinueClickListener implements View.OnClickListener {
    final MenuDialog dialog;

    MenuContinueClickListener(MenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("item", "继续游戏");
        MobclickAgent.onEvent(UIApplication.getInstance(), "click_menu", param);
        dialog.dismiss();
    }
}
