/*
 * Runs on the dialog's Handler thread: what 1 refreshes the remaining-bomb text and shows msg.obj
 * as a short toast, and every other code is ignored.
 */
package com.norromex.noonedie;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class DialogHandler extends Handler {
	final BombShopDialog dialog;
	DialogHandler(BombShopDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			// 刷新剩余炸弹数量
			if (dialog.remainingText != null) {
				dialog.remainingText.setText(dialog.buildRemainingMessage());
			}
			// 触发消息
			String message = (String) msg.obj;
			// The sender must put a String in obj, or the cast throws.
			Toast.makeText(dialog.context, message, Toast.LENGTH_SHORT).show();
			break;
		}
		default:
			break;
		}
	}
}
