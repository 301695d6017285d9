/*
 * Revive button handler. While at least one bomb is held, it plays the revive animation on
 * reviveView if that view exists, undoes the last move and refreshes the status and the board.
 * With no bombs, it calls com.ablegates.g.a when the end-wall flag is on and otherwise opens the
 * bomb dialog.
 */
package com.norromex.noonedie;

import android.content.DialogInterface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class ReviveClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ReviveClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(UIApplication.getBombCount() > 0)
        {
            // A null reviveView only skips the animation; the undo and redraw still happen.
            if(activity.reviveView != null)
            {
                activity.reviveView.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(activity, R.anim.revive);
                // The listener hides reviveView again once the animation ends.
                animation.setAnimationListener(new ReviveAnimationListener(this));
                activity.reviveView.startAnimation(animation);
            }
            activity.game.undo();
            activity.refreshStatus();
            activity.drawBoard();
        }
        else
        {
            if(AppConfig.getInstance().isEndWall())
            {
                com.ablegates.g.a(activity);
            }
            else
            {
                activity.showBombDialog();
            }
        }
    }
}
