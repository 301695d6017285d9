/*
 * Clears the game's continued flag whenever its dialog is shown, as ContinueDialogShowListener and
 * ShopShowListener also do.
 */
package com.norromex.noonedie;

import android.content.DialogInterface;

class GetBombsDialogShowListener implements DialogInterface.OnShowListener {
    final MainActivity activity;
    GetBombsDialogShowListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        activity.game.setContinued(false);
    }
}
