// Stand-in for the Xiaomi push SDK's client: registers the app and delivers command results and
// pushed messages to the app's receiver by broadcast.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;

public class e {
	public static final String a = "subscribe-topic";
	public static final String b = "unsubscribe-topic";

	static final String ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
	static final String COMMAND = "command";
	static final String ARGUMENTS = "arguments";
	static final String REASON = "reason";
	static final String RESULT_CODE = "resultCode";
	static final String CONTENT = "content";
	static final String TOPIC = "topic";
	static final String ALIAS = "alias";

	/** The last registration id handed out. */
	public static String regId;

	/** Registers the app; its receiver gets a "register" result with the registration id. */
	public static void a(Context context, String appId, String appKey) {
		String pkg = context.getPackageName();
		regId = String.format("%08x", (appId + "/" + appKey + "/" + pkg).hashCode());
		Log.i("MiPush", "register " + pkg + " as " + regId);
		ArrayList<String> args = new ArrayList<String>();
		args.add(regId);
		Intent intent = intent(context);
		intent.putExtra(COMMAND, "register");
		intent.putStringArrayListExtra(ARGUMENTS, args);
		intent.putExtra(RESULT_CODE, 0L);
		context.sendBroadcast(intent);
	}

	/** Pushes a text message to the app's receiver. */
	public static void a(Context context, String content, String topic, String alias) {
		Intent intent = intent(context);
		intent.putExtra(CONTENT, content);
		intent.putExtra(TOPIC, topic);
		intent.putExtra(ALIAS, alias);
		context.sendBroadcast(intent);
	}

	private static Intent intent(Context context) {
		Intent intent = new Intent(ACTION);
		intent.setPackage(context.getPackageName());
		return intent;
	}
}
