/*
 * Reads the clicked view's tag as an Integer level, builds the board for it with initBoard and
 * plays sound 5.
 */
package com.norromex.noonedie;

import android.view.View;

class LevelClickListener implements View.OnClickListener {
    final MainActivity activity;
    LevelClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int level = (Integer)v.getTag();
        activity.initBoard(level);
        activity.playSound(5);
    }
}
