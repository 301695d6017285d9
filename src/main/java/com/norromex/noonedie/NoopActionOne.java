package com.norromex.noonedie;

/**
 * perform() does nothing, so choosing this entry has no effect.
 */
class NoopActionOne implements Action {
    final MainActivity activity;

    NoopActionOne(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void perform() {
    }
}
