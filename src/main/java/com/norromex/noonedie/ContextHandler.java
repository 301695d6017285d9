package com.norromex.noonedie;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Handler on the calling thread's looper; it shows each message's text with its context.
 */
public class ContextHandler extends Handler {
	private Context context;
	
	public ContextHandler(Context context) { 
		super();
		this.context = context;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.obj != null)
			Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_LONG).show();
	}
}
