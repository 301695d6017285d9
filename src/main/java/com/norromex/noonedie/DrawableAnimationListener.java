/*
 * Links a view animation to a frame-by-frame AnimationDrawable: the view becomes visible when the
 * animation starts. When it ends, the drawable is stopped, the view is detached from the animation
 * and hidden, and the board is either refilled with a new tile and hint or simply redrawn.
 */
package com.norromex.noonedie;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;

class DrawableAnimationListener implements Animation.AnimationListener {
    final View v;
    final AnimationDrawable d;
    final MainActivity activity;
    DrawableAnimationListener(MainActivity activity, View v, AnimationDrawable d)
    {
        this.activity = activity;
        this.v = v;
        this.d = d;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        v.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clears the activity's undo marker once the animation has finished.
        activity.hasUndone = false;
        // stop is called only while the drawable is still running.
        if(d.isRunning())
        {
            d.stop();
        }
        v.setAnimation(null);
        v.setVisibility(View.GONE);
        // An emptied board gets a new tile and a hint instead of a plain redraw.
        if(activity.game.isEmpty())
        {
            activity.game.spawnTile();
            activity.showHint();
        }
        else
        {
            activity.drawBoard();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
