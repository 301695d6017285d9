// Stand-in for the Youmi ad SDK's AdManager: records the app id it was set up with.
package net.youmi.android;

import android.content.Context;
import android.util.Log;

public class AdManager {
	private static AdManager instance;

	public String appId;

	public static synchronized AdManager getInstance(Context context) {
		if (instance == null)
			instance = new AdManager();
		return instance;
	}

	public void init(String appId, String secret, boolean test) {
		this.appId = appId;
		Log.i("AdManager", "init " + appId + (test ? " (test)" : ""));
	}
}
