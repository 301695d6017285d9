/*
 * Shop handler given to MenuDialog; it opens the activity's bomb dialog, reached through the
 * MenuClickListener that built the menu.
 */
package com.norromex.noonedie;

import android.content.DialogInterface;

class MenuShopListener implements DialogInterface.OnClickListener {
    final MenuClickListener menu;

    MenuShopListener(MenuClickListener menu) {
        this.menu = menu;

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        menu.activity.showBombDialog();
    }
}
