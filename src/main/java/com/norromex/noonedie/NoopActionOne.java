package com.norromex.noonedie;

/**
 * Shares the game's score to WeChat friends.
 */
class NoopActionOne implements Action {
    final MainActivity activity;

    NoopActionOne(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void perform() {
        ShareHelper.getInstance().share(activity.getString(R.string.app_name),
                activity.game.getScore(), true);
    }
}
