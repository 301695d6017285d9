/*
 * Restart handler given to MenuDialog: shows a confirm dialog whose confirm button runs
 * RestartConfirmListener and whose cancel button has no listener.
 */
package com.norromex.noonedie;

import android.content.DialogInterface;

class RestartClickListener implements DialogInterface.OnClickListener {
    final MenuClickListener menu;

    RestartClickListener(MenuClickListener menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        DialogInterface.OnClickListener confirm = new RestartConfirmListener(this);
        new ConfirmDialog(menu.activity, "确定要重新开始吗？", "确定", confirm, "取消", null).show();

    }

}
