// Stand-in for the Xiaomi push SDK's receiver base: turns an intent delivered by e into a
// message (h) or a command result (g) and calls the matching method.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
	public abstract void onReceiveMessage(Context context, h message);

	public abstract void onCommandResult(Context context, g message);

	public void onReceive(Context context, Intent intent) {
		if (!e.ACTION.equals(intent.getAction()))
			return;
		if (intent.hasExtra(e.COMMAND))
			onCommandResult(context, new g(intent.getStringExtra(e.COMMAND),
					intent.getStringArrayListExtra(e.ARGUMENTS), intent.getStringExtra(e.REASON),
					intent.getLongExtra(e.RESULT_CODE, -1)));
		else if (intent.hasExtra(e.CONTENT))
			onReceiveMessage(context, new h(intent.getStringExtra(e.CONTENT),
					intent.getStringExtra(e.TOPIC), intent.getStringExtra(e.ALIAS)));
	}
}
