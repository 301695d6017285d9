/*
 * Plays the lane-runner game through MainActivity and GameManager's tracks under Robolectric. A
 * level button builds one track per lane, and touches on boardSurface tap the lane under the y
 * coordinate. The render thread draws into Host.BitmapHolder, so tests poll with Host.await until
 * a frame or state appears. Sound checks read the activity's private SoundPool through its shadow.
 * The remaining tests cover result texts and per-level records, result buttons, a sound switch
 * kept across launches, paused time, touch-to-lane mapping and weighted speed picks.
 */
package com.norromex.noonedie;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tencent.mm.sdk.openapi.e;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaneGameTest {
	static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static ShadowSoundPool sounds(MainActivity activity) throws Exception {
		// soundPool is private, so it is read by reflection. Its shadow records which resources
		// were played.
		java.lang.reflect.Field field = MainActivity.class.getDeclaredField("soundPool");
		field.setAccessible(true);
		return shadowOf((android.media.SoundPool) field.get(activity));
	}

	/** Taps a lane once its runners have been drawn. */
	static void tapLane(MainActivity activity, float y) throws Exception {
		// Waits up to 1 s for track 0's lastTime to become positive before touching.
		assertTrue(Host.await(() -> GameManager.getInstance().getTrack(0).lastTime > 0, 1000));
		touch(activity.boardSurface, y);
	}

	static void touch(View view, float y) {
		// Arguments are downTime 0, eventTime 0, ACTION_DOWN, x 10, y and meta state 0. Only y
		// selects the lane.
		MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0);
		view.dispatchTouchEvent(down);
		down.recycle();
	}

	/** Shows the result of a level without playing it: the lanes are built, then idle again. */
	static MainActivity resultOf(int level, float time) throws Exception {
		MainActivity activity = Host.launch();
		activity.initBoard(level);
		// reset after initBoard keeps the built lanes but stops the run, so showResult can be
		// called with a chosen time.
		GameManager.getInstance().reset();
		activity.showResult(time);
		return activity;
	}

	static boolean hasColor(android.graphics.Bitmap bitmap, int color) {
		// Samples every second pixel in both directions, one pixel in four, so a single-pixel
		// feature can be missed.
		for (int y = 0; y < bitmap.getHeight(); y += 2)
			for (int x = 0; x < bitmap.getWidth(); x += 2)
				if (bitmap.getPixel(x, y) == color)
					return true;
		return false;
	}

	@Test
	public void levelRunsUntilHitThenShowsResult() throws Exception {
		MainActivity activity = Host.launch();
		Host.BitmapHolder surface = (Host.BitmapHolder) activity.surfaceHolder;
		activity.findViewById(R.id.level_one).performClick();
		GameManager game = GameManager.getInstance();
		assertEquals(View.VISIBLE, activity.boardSurface.getVisibility());
		// level_one carries tag 2 and builds two tracks. Its record is later read with
		// loadRecord(2).
		assertEquals(2, game.tracks.size());

		// The top lane's runner jumps with its sound; the board is drawn with its lanes.
		tapLane(activity, 60);
		NoteTrack top = game.getTrack(0);
		assertTrue(Host.await(() -> top.motion.offset > 0.1f, 1000));
		assertTrue(sounds(activity).wasResourcePlayed(R.raw.landed));
		// The fixed pixel reads the same colour in any frame. The lane-line colour is polled for,
		// because frames are drawn while the test reads them.
		assertEquals(0xff9494ff, surface.bitmap.getPixel(2, 2));
		// Frames are drawn as the test reads them: wait for one with a lane line in it.
		assertTrue(Host.await(() -> hasColor(surface.bitmap, 0xff9c4a00), 2000));

		// Untouched, a runner soon hits an obstacle: the end sound, then the result screen.
		assertTrue(Host.await(() -> game.state == GameState.DEAD, 12000));
		assertTrue(sounds(activity).wasResourcePlayed(R.raw.back));
		assertEquals(View.VISIBLE, activity.boardSurface.getVisibility());
		assertTrue(Host.await(() -> activity.gameOverView.getVisibility() == View.VISIBLE, 4000));
		float time = game.finalTime;
		assertTrue(time > 1);
		assertEquals("普通模式", text(activity, R.id.modeText));
		assertEquals(String.format("%.3f秒", time), text(activity, R.id.scoreText));
		// Best shows the record from before this run, 0.000, and the record label shows because
		// this time became the new record.
		assertEquals("最佳0.000秒", text(activity, R.id.bestText));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.recordText).getVisibility());
		assertEquals(time, game.loadRecord(2), 0);

		// The time reaches the leaderboard in milliseconds: the first score asks for a name.
		assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() instanceof NameInputDialog, 5000));
		// The leaderboard rank is the time in milliseconds truncated to int: 3.4567 s gives 3456.
		assertEquals((int) (1000 * time), ((NameInputDialog) ShadowDialog.getLatestDialog()).rank);
	}

	@Test
	public void recordKeptPerLevelAndLabelOnlyForNewBest() throws Exception {
		MainActivity activity = resultOf(3, 10.5f);
		assertEquals("噩梦模式", text(activity, R.id.modeText));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.recordText).getVisibility());

		// 8.25 is below the 10.5 record, so best stays 10.5, the record label hides and the stored
		// record is unchanged. Level 2's record is untouched.
		activity.showResult(8.25f);
		assertEquals("8.250秒", text(activity, R.id.scoreText));
		assertEquals("最佳10.500秒", text(activity, R.id.bestText));
		assertEquals(View.GONE, activity.findViewById(R.id.recordText).getVisibility());
		assertEquals(10.5f, GameManager.getInstance().loadRecord(3), 0);
		assertEquals(0f, GameManager.getInstance().loadRecord(2), 0);

		// 12 beats 10.5: best still shows the previous 10.5, the label shows and the record
		// becomes 12, so a longer time is better.
		activity.showResult(12f);
		assertEquals("最佳10.500秒", text(activity, R.id.bestText));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.recordText).getVisibility());
		assertEquals(12f, GameManager.getInstance().loadRecord(3), 0);
	}

	@Test
	public void resultButtons() throws Exception {
		MainActivity activity = resultOf(4, 7.125f);
		e.sent.clear();

		// Share sends one message that names level 4's mode and the time 7.125.
		activity.findViewById(R.id.shareButton).performClick();
		assertEquals(1, e.sent.size());
		assertTrue(e.sent.get(0).text.contains("地狱模式"));
		assertTrue(e.sent.get(0).text.contains("7.125"));

		activity.findViewById(R.id.rateButton).performClick();
		assertEquals("market://details?id=com.norromex.noonedie#rate",
				shadowOf(activity).getNextStartedActivity().getDataString());

		activity.findViewById(R.id.list_button).performClick();
		assertTrue(Host.await(() -> ShadowDialog.getLatestDialog() instanceof RankDialog, 5000));

		// Retry rebuilds level 4 with four tracks and runs it at once.
		activity.findViewById(R.id.retryButton).performClick();
		assertEquals(View.VISIBLE, activity.boardSurface.getVisibility());
		assertEquals(View.GONE, activity.gameOverView.getVisibility());
		assertEquals(4, GameManager.getInstance().tracks.size());
		assertEquals(GameState.RUNNING, GameManager.getInstance().state);

		GameManager.getInstance().reset();
		activity.showResult(3f);
		// Home returns from the result to the loading view; reset and showResult set up a result
		// screen first.
		activity.findViewById(R.id.homeButton).performClick();
		assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
		assertEquals(View.GONE, activity.gameOverView.getVisibility());
	}

	@Test
	public void soundSwitchKeptAcrossStarts() throws Exception {
		MainActivity activity = Host.launch();
		((ToggleButton) activity.findViewById(R.id.menu_music)).performClick();

		// The second launch resets the singletons, but preferences persist, so the switch comes
		// back off. A tapped lane then plays neither the landing sound nor the menu sound.
		MainActivity again = Host.launch();
		assertFalse(((ToggleButton) again.findViewById(R.id.menu_music)).isChecked());
		again.findViewById(R.id.level_one).performClick();
		tapLane(again, 60);
		assertTrue(Host.await(() -> GameManager.getInstance().getTrack(0).motion.offset > 0.1f, 1000));
		assertFalse(sounds(again).wasResourcePlayed(R.raw.landed));
		assertFalse(sounds(again).wasResourcePlayed(R.raw.menu));
	}

	@Test
	public void pauseLeavesPausedTimeOut() throws Exception {
		MainActivity activity = Host.launch();
		activity.findViewById(R.id.level_one).performClick();
		GameManager game = GameManager.getInstance();
		float before = game.getElapsed();
		Host.controller.pause();
		// The activity stays paused for 2 s of real time. After resume, elapsed has grown by less
		// than 1 s and the game is still running.
		Thread.sleep(2000);
		Host.controller.resume();
		assertTrue(game.getElapsed() - before < 1f);
		assertEquals(GameState.RUNNING, game.state);
	}

	@Test
	public void touchTapsTheLaneUnderIt() throws Exception {
		MainActivity activity = Host.launch();
		activity.initBoard(4);
		GameManager game = GameManager.getInstance();
		UIApplication app = UIApplication.getInstance();
		// Lanes split the height left after a 40 dp top band and a 20 dp bottom band into four
		// parts. A touch at top + 2.5 lanes falls in lane 2.
		float top = 40 * app.density, lane = (app.screenHeight - top - 20 * app.density) / 4;

		touch(activity.boardSurface, top + 2.5f * lane);
		for (int i = 0; i < 4; i++)
			assertEquals(i == 2 ? 1 : 0, game.getTrack(i).holdCount);
		// A touch at top + 4.2 lanes lies past the last lane, so no hold count changes.
		touch(activity.boardSurface, top + 4.2f * lane);
		for (int i = 0; i < 4; i++)
			assertEquals(i == 2 ? 1 : 0, game.getTrack(i).holdCount);
	}

	@Test
	public void obstaclesPickedByWeight() throws Exception {
		Host.launch();
		int[] counts = new int[5];
		for (int i = 0; i < 30000; i++) {
			float scale = GameManager.getInstance().getSpeedScale();
			// speedScales is compared by value, so each draw is counted under every slot equal to
			// it.
			for (int j = 0; j < 5; j++)
				if (GameManager.speedScales[j] == scale)
					counts[j]++;
		}
		// Draws 0 to 100 of 300 give the first slot; the last slot gets 19 of 300.
		assertEquals(101 / 300.0, counts[0] / 30000.0, 0.015);
		// Tolerances are about ±450 of 30000 draws for slots 0 and 1, and ±300 for the last slot;
		// expected counts are 10100, 8000 and 1900.
		assertEquals(80 / 300.0, counts[1] / 30000.0, 0.015);
		assertEquals(19 / 300.0, counts[4] / 30000.0, 0.01);
	}
}
