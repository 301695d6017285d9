/*
 * Runnable that, when run, builds an UpdateChecker for the activity and starts its update check on
 * the calling thread.
 */
package com.norromex.noonedie;

import com.norromex.utility.update.UpdateChecker;

class UpdateRunnable implements Runnable {
    final MainActivity activity;
    UpdateRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        UpdateChecker checker = new UpdateChecker(activity);
        checker.checkForUpdate();
    }
}
