package com.norromex.noonedie;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.FileOutputStream;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part that a device gives and Robolectric does not: the stand-in server behind the
 * JVM's proxy setting, a Bitmap-backed surface for the board, and a SystemClock.sleep that
 * really sleeps for the render thread.
 */
public class Host {
	public static final String PKG = "com.norromex.noonedie";
	static StandInServer server;
	static android.app.Application serverApp;
	/** The last launched activity's lifecycle, for pausing and resuming it. */
	static org.robolectric.android.controller.ActivityController<MainActivity> controller;

	/** SystemClock.sleep blocks for real off the main thread, so the render thread keeps time. */
	@Implements(SystemClock.class)
	public static class RealSleep extends ShadowPausedSystemClock {
		@Implementation
		protected static void sleep(long ms) {
			if (Looper.myLooper() == Looper.getMainLooper()) {
				ShadowPausedSystemClock.advanceBy(java.time.Duration.ofMillis(ms));
				return;
			}
			try {
				Thread.sleep(ms);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** A surface whose canvas draws into a Bitmap. */
	static class BitmapHolder implements SurfaceHolder {
		final Bitmap bitmap;

		BitmapHolder(int width, int height) {
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}

		public Canvas lockCanvas() { return new Canvas(bitmap); }
		public Canvas lockCanvas(Rect dirty) { return new Canvas(bitmap); }
		public void unlockCanvasAndPost(Canvas canvas) { }
		public void addCallback(Callback callback) { }
		public void removeCallback(Callback callback) { }
		public boolean isCreating() { return false; }
		public void setType(int type) { }
		public void setFixedSize(int width, int height) { }
		public void setSizeFromLayout() { }
		public void setFormat(int format) { }
		public void setKeepScreenOn(boolean screenOn) { }
		public Surface getSurface() { return null; }
		public Rect getSurfaceFrame() { return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()); }
	}

	/** The stand-in server of this test: each test (a new application) starts with an empty one. */
	public static synchronized StandInServer server() throws Exception {
		android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
		if (server == null || serverApp != app) {
			if (server != null)
				server.stop();
			server = StandInServer.start(0);
			server.pointJvmAt();
			serverApp = app;
		}
		return server;
	}

	/** Starts the app as Android does (application, then the launcher activity to resumed). */
	public static MainActivity launch() throws Exception {
		server();
		// A new process for each test: the app's singletons start afresh.
		for (Class type : new Class[] { GameManager.class, NotificationCenter.class, AppConfig.class, ShareHelper.class }) {
			java.lang.reflect.Field field = type.getDeclaredField("instance");
			field.setAccessible(true);
			field.set(null, null);
		}
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		giveSurface(activity);
		return activity;
	}

	/** Seeds the config answer, starts the app and waits until its config fetch has ended. */
	public static MainActivity launchWithConfig(String json) throws Exception {
		server().putConfig(PKG, json);
		MainActivity activity = launch();
		final boolean[] done = { false };
		// Serial with the config fetch, so its result is applied first.
		new android.os.AsyncTask<Void, Void, Void>() {
			protected Void doInBackground(Void... v) { return null; }
			protected void onPostExecute(Void v) { done[0] = true; }
		}.execute();
		if (!await(() -> done[0], 10000))
			throw new AssertionError("config fetch did not end");
		return activity;
	}

	/** Swaps in a Bitmap-backed holder and fires surfaceCreated on the board's callbacks. */
	static BitmapHolder giveSurface(MainActivity activity) {
		UIApplication app = UIApplication.getInstance();
		BitmapHolder holder = new BitmapHolder((int) app.screenWidth, (int) app.screenHeight);
		ShadowSurfaceView.FakeSurfaceHolder fake = shadowOf(activity.boardSurface).getFakeSurfaceHolder();
		activity.surfaceHolder = holder;
		for (SurfaceHolder.Callback callback : fake.getCallbacks())
			callback.surfaceCreated(holder);
		return holder;
	}

	public static boolean await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
		return await(condition, 10000);
	}

	/** Runs the main looper until the condition holds or the time is up; true if it held. */
	public static boolean await(java.util.concurrent.Callable<Boolean> condition, long ms) throws Exception {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call())
				return true;
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		return false;
	}

	/** Draws a view's window into a PNG file. */
	static void screenshot(View root, String path) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		FileOutputStream out = new FileOutputStream(path);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
