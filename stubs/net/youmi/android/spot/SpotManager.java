// Stand-in for the Youmi ad SDK's SpotManager: no ad is drawn; it records loads and counts shows.
package net.youmi.android.spot;

import android.content.Context;
import android.util.Log;

public class SpotManager {
	private static SpotManager instance;

	public boolean loaded;
	public int shown;

	public static synchronized SpotManager getInstance(Context context) {
		if (instance == null)
			instance = new SpotManager();
		return instance;
	}

	public void loadSpotAds() {
		loaded = true;
		Log.i("SpotManager", "spot ads loaded");
	}

	/** Shows a loaded ad (counted in shown) and tells the listener; fails when none is loaded. */
	public void showSpotAds(Context context, SpotDialogListener listener) {
		if (loaded) {
			shown++;
			Log.i("SpotManager", "spot ad shown, " + shown + " so far");
			listener.onShowSuccess();
		} else {
			Log.i("SpotManager", "no spot ad loaded");
			listener.onShowFailed();
		}
	}
}
