// Stand-in for the Umeng analytics SDK's internal agent: events go to MobclickAgent.events,
// page pause/resume to pages.
package com.umeng.a;

import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class a_2 {
	/** "pause <Class>" or "resume <Class>", in call order. */
	public static final List<String> pages = Collections.synchronizedList(new ArrayList<String>());

	public static void a(Context context, String name, Map params) {
		MobclickAgent.onEvent(context, name, params);
	}

	public static void a(Context context) {
		page("pause", context);
	}

	public static void b(Context context) {
		page("resume", context);
	}

	private static void page(String what, Context context) {
		String entry = what + " " + context.getClass().getSimpleName();
		pages.add(entry);
		Log.i("MobclickAgent", entry);
	}
}
