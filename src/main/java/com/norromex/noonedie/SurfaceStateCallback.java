/*
 * Tracks whether the surface exists by setting the activity's surfaceReady flag to true when it is
 * created and to false when it is destroyed.
 */
package com.norromex.noonedie;

import android.view.SurfaceHolder;

class SurfaceStateCallback implements SurfaceHolder.Callback {
    final MainActivity activity;
    SurfaceStateCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        activity.surfaceReady = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        activity.surfaceReady = false;
    }
}
