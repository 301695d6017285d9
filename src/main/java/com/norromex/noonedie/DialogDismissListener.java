package com.norromex.noonedie;

import android.content.DialogInterface;

/**
 * Any dismissal resets the game, then drops the dialog reference.
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {
    final MainActivity activity;
    DialogDismissListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.resetGame();
        activity.dialog = null;
    }
}
