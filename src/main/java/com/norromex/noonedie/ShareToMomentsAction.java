/*
 * An Action whose perform shares the app's name and the current game score.
 */
package com.norromex.noonedie;

/**
 * Shares the game's score to WeChat moments.
 */
class ShareToMomentsAction implements Action {
    final MainActivity activity;

    ShareToMomentsAction(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Passing false selects the WeChat timeline scene in ShareHelper.share.
        ShareHelper.getInstance().share(activity.getString(R.string.app_name),
                activity.game.getScore(), false);
    }
}
