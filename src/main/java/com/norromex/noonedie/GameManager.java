/*
 * Process-wide game state held by a lazily built singleton. It loads the sprites, text paint and
 * sound setting, starts RenderThread, and keeps the clock, the NoteTrack lanes and the
 * RUNNING/DEAD/IDLE state that the render loop and tracks read. A round goes start, then finish on
 * the first collision, then reset from GameEndCallback once RenderThread reports two seconds of
 * death. addTrack, getTrack, reset and the render loop synchronize on the tracks list. Records and
 * the sound flag persist in the default shared preferences.
 */
package com.norromex.noonedie;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class GameManager {
	static public boolean debugMode = false;
	
	private static GameManager instance = null;
	WeakReference activityRef;	
	public float pixelScale = -1;
	boolean paused = false;
	long lastFrameTime;
	private RenderThread renderThread = null;
	private int level;
	
	Paint textPaint;
	
	public static GameManager getInstance() {
		if (instance == null)
			instance = new GameManager();
		return instance;
	}
	
	/**
	 * Levels 2 to 5 map to fixed mode names; any other level gives an empty string.
	 */
	public static String getModeName(int level) {
		String name = "";
		switch (level) {
		case 2:
			name = "普通模式";
			break;
		case 3: 
			name = "噩梦模式";
			break;
		case 4:
			name = "地狱模式";
			break;
		case 5:
			name = "炼狱模式";
			break;
		default:
		}
		
		return name; 
	}
	
	
	public Bitmap getNoteBitmap() {
		return (Bitmap)noteBitmaps.get(1);
	}
	
	/**
	 * A hit track shows the dead sprite and an airborne one shows frame 3; otherwise frame cycles
	 * 0 to 2 as RenderThread advances it.
	 */
	public Bitmap getFrameBitmap(boolean down, boolean active) {
		if (active)
			return (Bitmap)hitBitmaps.get(0);
		if (down)
			return (Bitmap)frameBitmaps.get(3);
		return (Bitmap)frameBitmaps.get(frame);
	}

	static Rhythm[] rhythms = {
		new Rhythm(0.3f, 0.6f),
		new Rhythm(0.2f, 0.8f),
		new Rhythm(0.2f, 0.4f),
		new Rhythm(0.2f, 0.2f),
		new Rhythm(0.2f, 0.6f)
	};

	static float[] speedScales = {
		1.2f, 2.2f, 1.4f, 3.2f, 1.8f
	};
	
	static int[] weights = {
		100, 80, 60, 40, 20
	};
	
	static int weightSum = 0;
	
	/**
	 * Weighted random pick over weights, whose sum (300) is computed once on first use. pick falls
	 * in 0..299, and the weights are subtracted until it reaches zero or below: pick 0..100 gives
	 * index 0, and pick 150 gives 150-100-80 = -30, index 1. getRhythm and getSpeedScale each make
	 * their own pick.
	 */
	private int pickWeightedIndex() {
		int index = 0;
		
		if (weightSum == 0) {
			for (int i=0; i<weights.length; i++)
				weightSum += weights[i];
		}
		
		Random random = new Random();
		int pick = random.nextInt(weightSum);
		for (int i=0; i<weights.length; i++) {
			pick -= weights[i];
			if (pick <= 0) {
				index = i;
				break;
			}
		}
		index = index % weights.length;
		return index;
	}
	
	public Rhythm getRhythm() {
		int index = pickWeightedIndex();
		return rhythms[index];
	}
	
	public float getSpeedScale() {
		int index = pickWeightedIndex();
		return speedScales[index];
	}
	
	private List noteBitmaps = new ArrayList();
	private List frameBitmaps = new ArrayList();
	private List hitBitmaps = new ArrayList();
	int frame = 0;
	
	// player status
	GameState state = GameState.IDLE;
	
	boolean soundOn = false;
	
	public void setPixelScale(float scale) {
		// Notes move pixelScale pixels per second of game time: on a 1080-pixel screen with scale
		// 0.5 that is 540, so a note crosses in two seconds.
		pixelScale = UIApplication.getInstance().screenWidth * scale;
	}
	
	/**
	 * Notes scroll at half a screen width per second.
	 */
	public void prepare() {
		setPixelScale(0.5f);
	}
	
	public void setActivity(MainActivity activity) {
		activityRef = new WeakReference(activity);
	}
	
	public void setSoundOn(boolean soundOn) {
		this.soundOn = soundOn;
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(UIApplication.getInstance());
		pref.edit().putBoolean(GameConfig.ENABLED, soundOn).commit();
	}
	
	public boolean isSoundOn() {
		return soundOn;
	}
	
	public void addTrack(NoteTrack track) {
		synchronized (tracks) {
			tracks.add(track);
		}
	}
	
	public int getLevel() {
		return level;
	}
	
	public NoteTrack getTrack(int index) {
		synchronized (tracks) {
			return (NoteTrack)tracks.get(index);
		}
	}
	
	public void saveRecord(int level, float record) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(UIApplication.getInstance());
		// Stores one record per level under HIGH_MARK followed by the level number; loadRecord
		// returns 0 when none is stored.
		pref.edit().putFloat(GameConfig.HIGH_MARK + level, record).commit();
	}
	
	public float loadRecord(int level) {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(UIApplication.getInstance());
		return pref.getFloat(GameConfig.HIGH_MARK + level, 0);
	}
	
	Handler timerHandler = null;
	List tracks = new ArrayList();
	float finalTime;
	
	protected GameManager() {
		Resources res = UIApplication.getInstance().getResources();
		frameBitmaps.add(BitmapFactory.decodeResource(res, R.drawable.role1_0));
		frameBitmaps.add(BitmapFactory.decodeResource(res, R.drawable.role1_1));
		frameBitmaps.add(BitmapFactory.decodeResource(res, R.drawable.role1_2));
		frameBitmaps.add(BitmapFactory.decodeResource(res, R.drawable.role1_3));
		
		hitBitmaps.add(BitmapFactory.decodeResource(res, R.drawable.role_dead_1_0));
		
		noteBitmaps.add(BitmapFactory.decodeResource(res, R.drawable.land));
		noteBitmaps.add(BitmapFactory.decodeResource(res, R.drawable.barrier));
		
		textPaint = new Paint();
    	textPaint.setColor(Color.WHITE);
    	textPaint.setTextSize(40 * UIApplication.getInstance().density * 0.6f);
    	textPaint.setTextAlign(Paint.Align.RIGHT);
    	
    	Typeface typeface = Typeface.createFromAsset(UIApplication.getInstance().getAssets(), "emulogic.ttf");
        textPaint.setTypeface(typeface);		

		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(UIApplication.getInstance());
		// With nothing stored, sound starts on.
		soundOn = pref.getBoolean(GameConfig.ENABLED, true);
		
		renderThread = new RenderThread(this);
		renderThread.start();
	}
	
	public void pause() {
		paused = true;
		// Dropping pending end messages and the handler keeps RenderThread from reporting the game
		// end while paused; resume installs a new handler.
		if (timerHandler != null)
			timerHandler.removeMessages(1);
		timerHandler = null;
		pauseTime = (new Date()).getTime();
	}
	
	public void resume() {
		if (pauseTime >= 0) {
			// Shifts the start forward by the paused span so getElapsed skips it: a 3000 ms pause
			// moves startTime 3000 ms later. pauseTime -1 means no pause is pending.
			startTime += (new Date()).getTime() - pauseTime;
			pauseTime = -1;
		}
		paused = false;
		timerHandler = new Handler(new GameEndCallback(this));
	}
	
	public void reset() {
		state = GameState.IDLE;
		synchronized (tracks) {
			tracks.clear();
		}
	}
	
	private long startTime, pauseTime;
	
	public void start(int level) {
		this.level = level;
		
		// A mismatch between level and the number of added tracks is only reported as an analytics
		// event; the game still starts.
		if (level != tracks.size()) {
			Map kvs = new HashMap();
			kvs.put("levelNotMatch", "start: " + level + ", but " + tracks.size() + " tracks found");
			MobclickAgent.onEvent(UIApplication.getInstance(), "error", kvs);
		}
		
		startTime = (new Date()).getTime();
		pauseTime = -1;
		state = GameState.RUNNING;
	}
	
	public boolean finish(float result) {
		// Only the first collision while RUNNING counts: it plays sound 6 and returns true, so
		// NoteTrack marks only that track as hit. Later calls return false.
		boolean shouldHit = state == GameState.RUNNING;
		if (shouldHit) {
			MainActivity activity = (MainActivity)activityRef.get();
			if (activity != null)
				activity.playSound(6);
		}
		
		finalTime = result;
		state = GameState.DEAD;
		return shouldHit;
	}
	
	public float getElapsed() {
		long current = (new Date()).getTime();
		float result = (float)(current - startTime) / 1000.0f;
		return result; 
	}
	
	/**
	 * After death the time freezes at finalTime, which also freezes note scrolling in NoteTrack.
	 */
	public float getResult() {
		if (state == GameState.DEAD)
			return finalTime;
		return getElapsed();
	}
}
