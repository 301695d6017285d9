package com.norromex.noonedie;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;

import com.norromex.noonedie.codec.Base64Codec;

import java.security.MessageDigest;

/**
 * Board size, preference keys, ranking tabs and the small stored settings the game reads.
 */
public class GameConfig {
	public static final int ROW_COUNT = 4;
	public static final int COLUMN_COUNT = 4;
	public static final int MAX_TILE_VALUE = 2048;

	public static final int RANK_DAY = 0;
	public static final int RANK_WEEK = 1;
	public static final int RANK_JIONG = 2;

	public static final String ENABLED = "enabled";
	public static final String HIGH_MARK = "high_mark_";
	public static final String KEY_BOARD = "board";
	public static final String KEY_CONTINUED = "continued";
	public static final String KEY_GAME_OVER = "game_over";
	public static final String KEY_LEVEL = "level";
	public static final String KEY_MERGE_SCORE = "merge_score";
	public static final String KEY_MOVED = "moved";
	public static final String KEY_LIVE_RANK = "live_rank";
	public static final String KEY_RESUMED = "resumed";
	public static final String KEY_SCORE = "score";
	public static final String KEY_SPAWN_SCORE = "spawn_score";
	public static final String KEY_BOMB_COUNT = "bomb_count";
	static final String KEY_PLAY_COUNT = "play_count";
	static final String KEY_FIRST_TIME = "first_time";
	static final String KEY_PURCHASED = "purchased";
	static final String KEY_RATED = "rated";

	/**
	 * A hint or prompt shows again once this much time has passed since it was last shown.
	 */
	static final long SHOW_INTERVAL = 24 * 60 * 60 * 1000L;

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(UIApplication.getInstance());
	}

	/**
	 * log2(value) - 1, so 2 weighs 0, 4 weighs 1 and 2048 weighs 10; empty cells weigh 0.
	 */
	public static int tileWeight(int value) {
		return value < 2 ? 0 : Integer.numberOfTrailingZeros(value) - 1;
	}

	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static boolean isNetworkReady() {
		ConnectivityManager manager = (ConnectivityManager) UIApplication.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void recordRound() {
		prefs().edit().putInt(KEY_PLAY_COUNT, getPlayCount() + 1).commit();
	}

	public static int getPlayCount() {
		return prefs().getInt(KEY_PLAY_COUNT, 0);
	}

	/**
	 * Minutes since the first call, as analytics text.
	 */
	public static String formatPlayTime() {
		long first = prefs().getLong(KEY_FIRST_TIME, 0);
		long now = System.currentTimeMillis();
		if (first == 0) {
			first = now;
			prefs().edit().putLong(KEY_FIRST_TIME, now).commit();
		}
		return (now - first) / 60000 + "分钟";
	}

	public static String formatScore(int score) {
		return scoreRange(score);
	}

	/**
	 * The bucket a score falls in, one digit wide at its magnitude: 7 gives "0-9", 57 gives
	 * "50-59" and 1234 gives "1000-1999".
	 */
	public static String scoreRange(int score) {
		int step = 10;
		while (score >= step * 10)
			step *= 10;
		int low = score / step * step;
		return low + "-" + (low + step - 1);
	}

	public static boolean hasPurchased() {
		return prefs().getBoolean(KEY_PURCHASED, false);
	}

	public static void setPurchased() {
		prefs().edit().putBoolean(KEY_PURCHASED, true).commit();
	}

	public static boolean hasRated() {
		return prefs().getBoolean(KEY_RATED, false);
	}

	public static void setRated() {
		prefs().edit().putBoolean(KEY_RATED, true).commit();
	}

	/**
	 * True when the key was never saved or SHOW_INTERVAL has passed since its saved time.
	 */
	public static boolean isTimeToShow(String key) {
		return System.currentTimeMillis() - prefs().getLong(key, 0) >= SHOW_INTERVAL;
	}

	public static void saveShowTime(String key, long time) {
		prefs().edit().putLong(key, time).commit();
	}

	public static boolean shouldShowHint(String key) {
		return isTimeToShow(key);
	}

	public static void saveHintTime(String key, long time) {
		saveShowTime(key, time);
	}

	/**
	 * Base64 of the MD5 digest of the text's UTF-8 bytes.
	 */
	public static String sign(String text) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			return Base64Codec.encode(md5.digest(text.getBytes("UTF-8")));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
