/*
 * Stores the switch's new checked state as the sound setting in GameManager, then plays sound 5
 * once the setting has changed.
 */
package com.norromex.noonedie;

import android.widget.CompoundButton;

class SoundSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;
    SoundSwitchListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        GameManager.getInstance().setSoundOn(isChecked);
        activity.playSound(5);
    }
}
