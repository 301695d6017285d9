package com.norromex.noonedie;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Map;

/**
 * The application object: screen metrics, the app's data dir and handler, and the bomb count kept
 * in preferences.
 */
public class UIApplication extends Application {
	private static UIApplication instance = null;
	private static ContextHandler handler = null;
	private static int bombCount = 0;

	public static String dataDir;

	public float density;
	public float screenWidth;
	public float screenHeight;

	MainActivity activity;

	public static UIApplication getInstance() {
		return instance;
	}

	public static ContextHandler getHandler() {
		return handler;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first: AppConfig and GameManager read it while they are built.
		instance = this;

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		density = metrics.density;
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		dataDir = getFilesDir().getAbsolutePath() + "/";
		handler = new ContextHandler(this);
		bombCount = prefs().getInt(GameConfig.KEY_BOMB_COUNT, 0);
	}

	public void setActivity(MainActivity activity) {
		this.activity = activity;
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(instance);
	}

	public static int getBombCount() {
		return bombCount;
	}

	/**
	 * delta may be negative: a spent bomb is -1.
	 */
	public static void addToolCount(int delta) {
		bombCount += delta;
		prefs().edit().putInt(GameConfig.KEY_BOMB_COUNT, bombCount).commit();
	}

	/**
	 * Re-reads the stored count and tells the "response" channel, so the status shows it.
	 */
	public static void refreshBombs() {
		bombCount = prefs().getInt(GameConfig.KEY_BOMB_COUNT, 0);
		Map msg = new HashMap();
		msg.put("updateBomb", "updateBomb");
		NotificationCenter.getInstance().post("response", msg);
	}
}
