package com.norromex.noonedie;

import android.content.DialogInterface;

/**
 * Clears the continued flag as soon as the dialog appears.
 */
class ShowPauseListener implements DialogInterface.OnShowListener {
    final MainActivity activity;
    ShowPauseListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        activity.game.setContinued(false);
    }
}
