/*
 * Clears the activity's menuDialog field when the menu closes, reaching the activity through the
 * MenuClickListener that built the menu.
 */
package com.norromex.noonedie;

import android.content.DialogInterface;

class MenuDismissListener implements DialogInterface.OnDismissListener {
    final MenuClickListener menu;

    MenuDismissListener(MenuClickListener menu) {
        this.menu = menu;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        menu.activity.menuDialog = null;
    }
}
