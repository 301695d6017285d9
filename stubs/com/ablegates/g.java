// Stand-in for the offer-wall SDK's entry class: records its setup and each opening of the wall.
package com.ablegates;

import android.content.Context;
import android.util.Log;

public class g {
	public static String appKey;
	public static String activityName;
	public static String serviceName;
	public static int opened;
	public static Context lastContext;

	public static void a(Context context, String key) {
		appKey = key;
		Log.i("OfferWall", "init " + key);
	}

	public static void b(String name) {
		activityName = name;
	}

	public static void a(String name) {
		serviceName = name;
	}

	/** Opens the wall: counted in opened, the context kept in lastContext. */
	public static void a(Context context) {
		opened++;
		lastContext = context;
		Log.i("OfferWall", "opened " + opened + " times, app key " + appKey);
	}
}
