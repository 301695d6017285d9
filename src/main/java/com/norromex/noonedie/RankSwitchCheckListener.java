package com.norromex.noonedie;

import android.widget.CompoundButton;

/**
 * Mirrors the switch state into GameManager, then plays the shared button sound.
 */
class RankSwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;
    RankSwitchCheckListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        GameManager.getInstance().setEnabled(isChecked);
        activity.playSound(5);
    }
}
