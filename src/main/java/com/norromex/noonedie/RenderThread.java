/*
 * Endless background loop that draws the game onto the activity's surface. It polls every 200 ms
 * while idle or paused. While running, it advances the sprite animation frame, clears the surface,
 * draws the clock and has each NoteTrack draw in its own horizontal band. Two seconds after death
 * it instead posts the end message to GameManager.timerHandler every 30 ms until that handler
 * resets the game.
 */
package com.norromex.noonedie;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.util.Date;
import java.util.Iterator;

class RenderThread extends Thread {
	final GameManager game;
	
	RenderThread(GameManager game) {
		super();
		this.game = game;
	}
	
	@Override
	public void run() {
		while (true) {
			if (game.paused || game.state == GameState.IDLE) { 
				SystemClock.sleep(200);
				continue;
			}
			
			long curr = (new Date()).getTime();
			long control = 20;
			// Pacing is measured from lastFrameTime: 5 ms since then gives a 15 ms sleep, and 30
			// ms gives none.
			long sleep = control - (curr - game.lastFrameTime);
			
			if (curr - game.lastFrameTime > 90) {
				game.lastFrameTime = curr;
				game.frame = (game.frame + 1) % 3;
			}
			
			if (game.state == GameState.DEAD &&
				game.getElapsed() - game.finalTime > 2) {
				Handler handler = game.timerHandler;
				if (handler != null) {
					Message msg = handler.obtainMessage();
					msg.what = 1;
					msg.obj = game.getResult();
					handler.sendMessage(msg);
				}
				SystemClock.sleep(30);
	    	} else {
				MainActivity activity = (MainActivity)game.activityRef.get();
				if (activity != null) {
					int startY = (int)(40.0f * UIApplication.getInstance().density);
					int padding = (int)(20.0f * UIApplication.getInstance().density);
					int trackHeight = 0;
					synchronized (game.tracks) {
						// Bands split the height below a 40 dp top margin and above a 20 dp
						// padding: 1920 px at density 3 with 3 tracks gives (1920-120-60)/3 = 580
						// px each.
						trackHeight = (int)((UIApplication.getInstance().screenHeight - startY - padding) / game.tracks.size());
					}
					
					// Drawing happens only while the activity reports surfaceReady, under the
					// surfaceHolder lock.
					synchronized (activity.surfaceHolder) {
						if (activity.surfaceReady) {
							Canvas canvas = activity.surfaceHolder.lockCanvas(null);					
							
				    		canvas.drawColor(0xff9494ff);
				    		
				    		if (game.state != GameState.IDLE) {
					    		String text = String.format("%.3f", game.getResult()) + "\"";
				        	    Rect r = new Rect();
				        	    game.textPaint.getTextBounds(text, 0, text.length(), r);
				        	    canvas.drawText(text, UIApplication.getInstance().screenWidth - 5, r.height() + 5, game.textPaint);
				        	    
				    			synchronized (game.tracks) {
					    			for (Iterator iterator = game.tracks.iterator(); iterator.hasNext();) {
					    				NoteTrack track = (NoteTrack) iterator.next();
					    				canvas.translate(0, startY);					    				
					    				track.draw(canvas);
					    				canvas.translate(0, -startY);					    				
					    				startY += trackHeight;
					    			}
				    			}				    		
				    		}
				    		
				    		activity.surfaceHolder.unlockCanvasAndPost(canvas);
						}
					}
				}
	    	}
    		
    		if (sleep > 0)
    			SystemClock.sleep(sleep);
		}
	}
}
