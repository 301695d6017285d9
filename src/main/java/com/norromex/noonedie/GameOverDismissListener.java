/*
 * When the game-over dialog closes, by any means, resets the game and then clears the activity's
 * reference to that dialog.
 */
package com.norromex.noonedie;

import android.content.DialogInterface;

class GameOverDismissListener implements DialogInterface.OnDismissListener {
    final MainActivity activity;
    GameOverDismissListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.resetGame();
        activity.gameOverDialog = null;
    }
}
