package com.norromex.noonedie;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

/**
 * Handler on the calling thread's looper; it keeps a context and ignores every message.
 */
public class ContextHandler extends Handler {
	private Context context;
	
	public ContextHandler(Context context) { 
		super();
		this.context = context;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
	}
}
