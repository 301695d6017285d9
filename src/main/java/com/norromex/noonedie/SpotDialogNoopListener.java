/*
 * Spot dialog listener whose show-failed and show-success callbacks are both empty, so neither
 * outcome triggers anything.
 */
package com.norromex.noonedie;

import net.youmi.android.spot.SpotDialogListener;

class SpotDialogNoopListener implements SpotDialogListener {
    final MainActivity activity;
    SpotDialogNoopListener(MainActivity activity)
    {
        this.activity = activity;
    }

    /**
     * 展示失败
     */
    @Override
    public void onShowFailed() {

    }

    /**
     * 展示成功
     */
    @Override
    public void onShowSuccess() {

    }
}
