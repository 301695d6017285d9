package com.norromex.noonedie;

/**
 * Shares the game's score to WeChat moments.
 */
class NoopActionTwo implements Action {
    final MainActivity activity;

    NoopActionTwo(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void perform() {
        ShareHelper.getInstance().share(activity.getString(R.string.app_name),
                activity.game.getScore(), false);
    }
}
