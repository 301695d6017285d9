/*
 * Turns a touch into a tap on one track. It takes the y coordinate of the pointer that just went
 * down and splits the screen height, minus a 40 dp top band and a 20 dp bottom band, into one
 * equal band per level. It then calls onTap on the track whose band contains y. Every event is
 * reported as consumed.
 */
package com.norromex.noonedie;

import android.view.MotionEvent;
import android.view.View;

class TrackTouchListener implements View.OnTouchListener {
    final MainActivity activity;
    TrackTouchListener(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        float y = 0;
        try
        {
            int pointerIndex;
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN)
            {
                // On ACTION_DOWN only the first pointer is down, so this gives index 0.
                pointerIndex = event.getPointerCount() - 1;
            }
            else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN)
            {
                // Takes the index of the pointer that caused ACTION_POINTER_DOWN from the action's
                // high bits.
                pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
            }
            else
            {
                // Moves, ups and other actions stop here and are still consumed.
                return true;
            }
            y = event.getY(pointerIndex);
        }
        catch(Throwable e)
        {}

        int level = GameManager.getInstance().getLevel();

        int title = (int)(40 * UIApplication.getInstance().density);
        int bottom = (int)(20 * UIApplication.getInstance().density);
        // Example: with screenHeight 800 and density 1.0, title is 40 and bottom is 20, so level 4
        // gives (800-60)/4 = 185 per track.
        int trackHeight = (int)((UIApplication.getInstance().screenHeight - title - bottom)/level);
        // find the track under the touch point and tap it
        for(int i = 0; i < level; i++)
        {
            try
            {
                NoteTrack track = GameManager.getInstance().getTrack(i);
                // Only the lower edge is compared, so any y above the first band's end, including
                // the top band or a y left at 0, taps track 0.
                if(title + trackHeight > y)
                {
                    track.onTap();
                    break;
                }
                title += trackHeight;
            }
            catch(Throwable e)
            {
                // A failed track lookup ends the search with no tap.
                break;
            }

        }
        return true;
    }
}
