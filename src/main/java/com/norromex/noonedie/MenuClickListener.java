/*
 * Opens the in-game menu. It logs a click_homeview event, builds a MenuDialog with shop and
 * restart handlers, stores the dialog in the activity's menuDialog field and shows it. The
 * handlers reach the activity through this listener's activity field.
 */
package com.norromex.noonedie;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

class MenuClickListener implements View.OnClickListener {
    final MainActivity activity;
    MenuClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("item", "菜单");
        MobclickAgent.onEvent(UIApplication.getInstance(), "click_homeview", param);

        // Both handlers hold this listener, not the activity, and read the activity from it when
        // clicked.
        MenuShopListener shopListener = new MenuShopListener(this);
        RestartClickListener restartListener = new RestartClickListener(this);
        // The shop button opens the bomb dialog.
        activity.menuDialog = new MenuDialog(activity, shopListener, restartListener, activity.game);
        // The dismiss listener clears menuDialog again.
        activity.menuDialog.setOnDismissListener(new MenuDismissListener(this));
        // Shown only after the dismiss listener is attached, so any close clears the field.
        activity.menuDialog.show();
    }
}
