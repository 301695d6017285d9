/*
 * Dialog button handler that marks the game as continued, then calls com.ablegates.g.a with the
 * activity when the end-wall config flag is on, and otherwise opens the bomb dialog.
 */
package com.norromex.noonedie;

import android.content.DialogInterface;

class ContinueWithAdListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    ContinueWithAdListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.game.setContinued(true);
        if (AppConfig.getInstance().isEndWall()) {
            com.ablegates.g.a(activity);
        } else {
            activity.showBombDialog();
        }
    }
}
