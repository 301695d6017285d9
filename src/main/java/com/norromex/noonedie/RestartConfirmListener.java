/*
 * Confirm button of the restart prompt; it resets the game through the activity, reached via
 * RestartClickListener and MenuClickListener.
 */
package com.norromex.noonedie;

import android.content.DialogInterface;

class RestartConfirmListener implements DialogInterface.OnClickListener {
    final RestartClickListener confirm;

    RestartConfirmListener(RestartClickListener confirm) {
        this.confirm = confirm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        confirm.menu.activity.resetGame();
    }
}
