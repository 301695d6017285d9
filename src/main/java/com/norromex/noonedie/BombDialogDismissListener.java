/*
 * When a bomb dialog closes during a game (game not null), reopens the buy-bomb dialog, then
 * clears the activity's bombDialog reference and refreshes its status.
 */
package com.norromex.noonedie;

import android.content.DialogInterface;

class BombDialogDismissListener implements DialogInterface.OnDismissListener {
    final MainActivity activity;
    BombDialogDismissListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if(activity.game != null)
        {
            activity.showBuyBombDialog();
        }
        activity.bombDialog = null;
        activity.refreshStatus();
    }
}
