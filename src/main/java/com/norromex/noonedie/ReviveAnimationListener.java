/*
 * Ends the revive effect: when the revive animation finishes, it hides the activity's reviveView
 * and detaches the animation. It reaches the activity through the ReviveClickListener that started
 * the animation; start and repeat events do nothing.
 */
package com.norromex.noonedie;

import android.view.View;
import android.view.animation.Animation;

class ReviveAnimationListener implements Animation.AnimationListener {
    final ReviveClickListener reviveListener;
    ReviveAnimationListener(ReviveClickListener reviveListener)
    {
        this.reviveListener = reviveListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        reviveListener.activity.reviveView.setVisibility(View.GONE);
        reviveListener.activity.reviveView.setAnimation(null);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
