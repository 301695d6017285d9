package com.norromex.noonedie;

/**
 * perform() does nothing, so choosing this entry has no effect.
 */
class NoopActionTwo implements Action {
    final MainActivity activity;

    NoopActionTwo(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void perform() {
    }
}
