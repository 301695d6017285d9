/*
 * Dialog button handler that marks the game as continued and then takes the same onPropClick path
 * as the home-screen bomb button.
 */
package com.norromex.noonedie;

import android.content.DialogInterface;

class ContinueWithBombsListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    ContinueWithBombsListener(MainActivity mainActivity)
    {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.game.setContinued(true);
        activity.onPropClick();
    }
}
