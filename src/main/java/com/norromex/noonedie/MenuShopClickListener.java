/*
 * Menu shop button: logs a click_menu event, passes the click to the dialog's shopListener as
 * button 0 when one is set, then dismisses the menu.
 */
package com.norromex.noonedie;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class MenuShopClickListener implements View.OnClickListener {
    final MenuDialog dialog;

    MenuShopClickListener(MenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("item", "菜单-商店");
        MobclickAgent.onEvent(UIApplication.getInstance(), "click_menu", param);
        // A null shopListener skips the forward, but dismissal still happens.
        if(dialog.shopListener != null)
        {
            dialog.shopListener.onClick(dialog, 0);
        }
        dialog.dismiss();
    }
}
