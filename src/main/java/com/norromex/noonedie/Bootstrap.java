package com.norromex.noonedie;

/**
 * Start-up work outside the screens: registers the app for push messages.
 */
class Bootstrap {
	static void init() {
		com.xiaomi.mipush.sdk.e.a(UIApplication.getInstance(), "YOUR_MIPUSH_APP_ID",
				"YOUR_MIPUSH_APP_KEY");
	}
}
