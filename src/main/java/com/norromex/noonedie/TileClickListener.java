package com.norromex.noonedie;

import android.view.View;

/**
 * Forwards a click on a tile to selectTile unless its value is 0.
 */
class TileClickListener implements View.OnClickListener {
    final Rhythm cell;
    final int value;
    final MainActivity activity;
    TileClickListener(MainActivity activity, int value, Rhythm cell)
    {
        this.activity = activity;

        this.value = value;
        this.cell = cell;
    }

    @Override
    public void onClick(View v) {
        // An empty cell (value 0) does nothing.
        if(this.value != 0)
        {
            activity.selectTile(cell);
        }
    }
}
