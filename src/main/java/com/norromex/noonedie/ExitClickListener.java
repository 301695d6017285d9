/*
 * Dialog button handler that ends the game through the activity's onGameOver, whichever button was
 * pressed.
 */
package com.norromex.noonedie;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    ExitClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.onGameOver();
    }
}
