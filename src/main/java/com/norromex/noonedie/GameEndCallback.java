/*
 * Handles the end-of-run message (what == 1) that RenderThread posts two seconds after death: if
 * the game is still dead, it shows the final time on the live activity and resets the game.
 */
package com.norromex.noonedie;

import android.os.Handler;
import android.os.Message;

class GameEndCallback implements Handler.Callback {
	final GameManager game;
	
	GameEndCallback(GameManager game) {
		this.game = game;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		if (msg.what == 1) {
			if (game.state == GameState.DEAD) {
				MainActivity activity = (MainActivity)game.activityRef.get();
				if (activity != null)
					activity.showResult((Float) msg.obj);
				game.reset();
			}
		}
		return false;
	}
}
