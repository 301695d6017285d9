/*
 * Clears the game's continued flag each time the dialog it is attached to is shown.
 */
package com.norromex.noonedie;

import android.content.DialogInterface;

class ShopShowListener implements DialogInterface.OnShowListener {
    final MainActivity activity;
    ShopShowListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        activity.game.setContinued(false);
    }
}
