/*
 * Dialog button handler that opens the share dialog with the game's score, read at the moment of
 * the click.
 */
package com.norromex.noonedie;

import android.content.DialogInterface;

class GameOverShareListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    GameOverShareListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.showShareDialog(activity.game.getScore());
    }
}
