// Stand-in for the Umeng analytics SDK's MobclickAgent: records and logs each event, and page
// pause/resume in pages.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
	/** One entry per event: name, a space, then the params. */
	public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

	public static void onEvent(Context context, String name, Map params) {
		String entry = name + " " + params;
		events.add(entry);
		Log.i("MobclickAgent", "event " + entry);
	}

	/** "pause <Class>" or "resume <Class>", in call order. */
	public static final List<String> pages = Collections.synchronizedList(new ArrayList<String>());

	public static void onPause(Context context) {
		page("pause", context);
	}

	public static void onResume(Context context) {
		page("resume", context);
	}

	private static void page(String what, Context context) {
		String entry = what + " " + context.getClass().getSimpleName();
		pages.add(entry);
		Log.i("MobclickAgent", entry);
	}
}
