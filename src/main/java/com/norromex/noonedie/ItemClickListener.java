package com.norromex.noonedie;

import android.view.View;

/**
 * Forwards a click on an item to selectTile unless the mode is 0.
 */
class ItemClickListener implements View.OnClickListener {
    final Rhythm item;
    final int mode;
    final MainActivity activity;
    ItemClickListener(MainActivity activity, int mode, Rhythm item)
    {
        this.activity = activity;

        this.mode = mode;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // In mode 0 the click does nothing.
        if(this.mode != 0)
        {
            activity.selectTile(item);
        }
    }
}
