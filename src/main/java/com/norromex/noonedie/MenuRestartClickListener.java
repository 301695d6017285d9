/*
 * Menu restart button: logs a click_menu event, passes the click to the dialog's restartListener
 * as button 0 when one is set, then dismisses the menu.
 */
package com.norromex.noonedie;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class MenuRestartClickListener implements View.OnClickListener {
    final MenuDialog dialog;

    MenuRestartClickListener(MenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("item", "重新开始");
        MobclickAgent.onEvent(UIApplication.getInstance(), "click_menu", param);
        // A null restartListener skips the forward, but dismissal still happens.
        if(dialog.restartListener != null)
        {
            dialog.restartListener.onClick(dialog, 0);
        }
        dialog.dismiss();
    }
}
