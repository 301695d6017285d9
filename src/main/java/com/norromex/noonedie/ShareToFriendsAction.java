/*
 * An Action whose perform shares the app's name and the current game score.
 */
package com.norromex.noonedie;

/**
 * Shares the game's score to WeChat friends.
 */
class ShareToFriendsAction implements Action {
    final MainActivity activity;

    ShareToFriendsAction(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void perform() {
        // Passing true selects the WeChat session scene in ShareHelper.share.
        ShareHelper.getInstance().share(activity.getString(R.string.app_name),
                activity.game.getScore(), true);
    }
}
