/*
 * Like SpotDialogNoopListener, both spot dialog callbacks are empty, so neither outcome triggers
 * anything.
 */
package com.norromex.noonedie;

import net.youmi.android.spot.SpotDialogListener;

class SpotListener implements SpotDialogListener {
    final MainActivity activity;
    SpotListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onShowFailed() {

    }

    @Override
    public void onShowSuccess() {

    }
}
