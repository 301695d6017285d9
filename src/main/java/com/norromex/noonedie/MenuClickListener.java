package com.norromex.noonedie;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a fresh menu dialog on each click and keeps it on the activity.
 */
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

        MenuCancelListener cancelListener = new MenuCancelListener(this);
        RestartClickListener restartListener = new RestartClickListener(this);
        // The cancel listener fills the dialog's shop slot, so the shop button opens the bomb
        // dialog.
        activity.resultDialog = new ResultDialog(activity, cancelListener, restartListener, activity.game);
        // The dismiss listener clears resultDialog again.
        activity.resultDialog.setOnDismissListener(new MenuDismissListener(this));
        activity.resultDialog.show();
    }
}
