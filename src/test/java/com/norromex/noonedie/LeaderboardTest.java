/*
 * Checks the leaderboard under Robolectric by seeding scores per board key (such as "noonedie3")
 * into Host.server(), launching MainActivity and clicking through the rank, name-input, confirm,
 * menu and game-over dialogs. The helpers read each rendered list row as text, wait until a dialog
 * of a given class is showing, and tell which drawable a tab uses. The tests then check rows, tab
 * art and toast counts. The last two tests call JsonParser directly and post replies that should
 * change nothing on screen.
 */
package com.norromex.noonedie;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LeaderboardTest {
	/**
	 * Fixed once for the class, so every score seeded in one test gets the same timestamp; NOW
	 * minus three days puts a score on the week tab but not the day tab, as the checks of "old"
	 * show.
	 */
	static final long NOW = System.currentTimeMillis();

	static String text(Object root, int id) {
		// Dialog and View each have their own findViewById, so the root is cast by kind; any other
		// root type, or an id that is not a TextView, throws a ClassCastException.
		View view = root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((View) root).findViewById(id);
		return ((TextView) view).getText().toString();
	}

	/** The rows of the dialog's current list as "rank|name|score;". */
	static String rows(RankDialog dialog) {
		// Each row comes from the adapter's getView with no recycled view, so rows that are off
		// screen are read too. Two rows read as "第 1 名|L3|3.000秒;第 2 名|bob|2.000秒;", and a
		// separator row reads as "|……|;".
		ListView list = dialog.list;
		String s = "";
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			s += text(row, R.id.rankRatio) + "|" + text(row, R.id.rankName) + "|" + text(row, R.id.rankScore) + ";";
		}
		return s;
	}

	static Dialog awaitDialog(final Class type) throws Exception {
		// isInstance also accepts subclasses; the assertion fails if no such dialog is showing
		// within 5000 ms.
		assertTrue(Host.await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing(), 5000));
		return ShadowDialog.getLatestDialog();
	}

	static boolean art(View tab, int drawable) {
		// Drawables loaded from the same resource share one ConstantState, so comparing it by
		// identity tells which resource the tab background came from.
		return tab.getBackground().getConstantState() == tab.getContext().getDrawable(drawable).getConstantState();
	}

	/** Fills the 4x4 board through its own spawning, so game over submits the (zero) score. */
	static void fillBoard(MainActivity activity) {
		// Spawns tiles until isScoreBalanced reports true; if it never does, this loop never ends.
		while (!activity.game.isScoreBalanced())
			activity.game.spawnTile();
	}

	@Test
	public void topListOpensFromHomeMenuAndGameOverWithTabsHintsAndClose() throws Exception {
		StandInServer server = Host.server();
		// Boards noonedie2 to noonedie5 each get one score from L2/2000 to L5/5000; a score of
		// 3000 shows as "3.000秒".
		for (int level = 2; level <= 5; level++)
			server.putScore("noonedie" + level, "L" + level, 1000 * level, NOW);
		server.putScore("noonedie3", "bob", 2000, NOW);
		// Three days old, so it is absent from the day list at the next check and tops the week
		// list.
		server.putScore("noonedie3", "old", 30000, NOW - 3 * 86400000L);
		// Board 0 is the one that the menu and the game-over dialog ask for before any level has
		// been played.
		server.putScore("noonedie0", "zed", 1500, NOW);
		MainActivity activity = Host.launch();

		int[] buttons = { R.id.sub_level_one, R.id.sub_level_two, R.id.sub_level_three, R.id.sub_level_four };
		RankDialog dialog = null;
		for (int i = 0; i < 4; i++) {
			activity.findViewById(buttons[i]).performClick();
			dialog = (RankDialog) awaitDialog(RankDialog.class);
			// Button i opens board i+2, and only its top row is checked: for i = 1 that is "第 1
			// 名|L3|3.000秒;".
			assertTrue(rows(dialog).startsWith("第 1 名|L" + (i + 2) + "|" + (i + 2) + ".000秒;"));
			dialog.findViewById(R.id.rankClose).performClick();
			assertFalse(dialog.isShowing());
		}
		activity.findViewById(R.id.sub_level_two).performClick();
		dialog = (RankDialog) awaitDialog(RankDialog.class);
		// The day tab ranks the higher score first: L3 with 3000 is above bob with 2000.
		assertEquals("第 1 名|L3|3.000秒;第 2 名|bob|2.000秒;", rows(dialog));
		assertTrue(art(dialog.dayTab, R.drawable.rank_day_selected) && art(dialog.weekTab, R.drawable.rank_week_normal));

		// The baseline lets the test count only the hint toasts shown from here on.
		int toasts = ShadowToast.shownToastCount();
		dialog.weekTab.performClick();
		assertEquals("第 1 名|old|30.000秒;第 2 名|L3|3.000秒;第 3 名|bob|2.000秒;", rows(dialog));
		assertTrue(art(dialog.weekTab, R.drawable.rank_week_selected) && art(dialog.dayTab, R.drawable.rank_day_normal)
				&& art(dialog.jiongTab, R.drawable.rank_jiong_normal));
		assertEquals(activity.getString(R.string.rank_hint_week), ShadowToast.getTextOfLatestToast());
		dialog.jiongTab.performClick();
		// The jiong tab reverses the order, putting the lowest score first with a different rank
		// word, and leaves "old" out.
		assertEquals("第 1 囧|bob|2.000秒;第 2 囧|L3|3.000秒;", rows(dialog));
		assertTrue(art(dialog.jiongTab, R.drawable.rank_jiong_selected) && art(dialog.weekTab, R.drawable.rank_week_normal));
		assertEquals(activity.getString(R.string.rank_hint_jiong), ShadowToast.getTextOfLatestToast());
		dialog.weekTab.performClick();
		// Only the week and jiong hints were shown; the second week click showed none because its
		// hint was shown less than GameConfig.SHOW_INTERVAL ago.
		assertEquals(toasts + 2, ShadowToast.shownToastCount());
		// Backdating the saved week hint time by one full SHOW_INTERVAL makes the hint due again,
		// so the next click adds a third toast.
		GameConfig.saveHintTime("rank_hint_week", System.currentTimeMillis() - GameConfig.SHOW_INTERVAL);
		dialog.weekTab.performClick();
		assertEquals(toasts + 3, ShadowToast.shownToastCount());
		dialog.findViewById(R.id.rankClose).performClick();
		assertFalse(dialog.isShowing());

		// Menu and game-over dialog ask for the current level's list (0 until a level is played).
		activity.findViewById(R.id.btn_hammer).performClick();
		Dialog menu = awaitDialog(MenuDialog.class);
		// The current-rank entry closes the menu and opens the list for board 0.
		menu.findViewById(R.id.current_rank).performClick();
		assertFalse(menu.isShowing());
		assertEquals("第 1 名|zed|1.500秒;", rows((RankDialog) awaitDialog(RankDialog.class)));
		ShadowDialog.getLatestDialog().dismiss();
		activity.onGameOver();
		Dialog gameOver = awaitDialog(GameOverDialog.class);
		gameOver.findViewById(R.id.rankButton).performClick();
		assertEquals("第 1 名|zed|1.500秒;", rows((RankDialog) awaitDialog(RankDialog.class)));
		// The game-over dialog stays showing underneath the list it opened.
		assertTrue(gameOver.isShowing());
	}

	@Test
	public void runResultOffersNameDialogAndGiveUpAsksFirstThenResultScreenOpensList() throws Exception {
		// Seeds board noonedie2, which the result screen's list shows once the level_one run is
		// over.
		Host.server().putScore("noonedie2", "amy", 99000, NOW);
		MainActivity activity = Host.launch();
		activity.findViewById(R.id.level_one).performClick();
		// Waits up to 20 s for the run to end and the result view to show.
		assertTrue(Host.await(() -> activity.gameOverView.getVisibility() == View.VISIBLE, 20000));

		Dialog name = awaitDialog(NameInputDialog.class);
		assertEquals("恭喜, 您上榜啦!", text(name, R.id.congradText));
		name.findViewById(R.id.submitButton).performClick();
		// An empty name is refused with a toast, and the dialog stays open.
		assertEquals("大名不能为空哦", ShadowToast.getTextOfLatestToast());
		assertTrue(name.isShowing());
		name.findViewById(R.id.giveupButton).performClick();
		Dialog confirm = awaitDialog(ConfirmDialog.class);
		assertEquals("确定要放弃上榜机会吗？", text(confirm, R.id.confirmMessage));
		// While the confirmation is showing, the name dialog stays open behind it.
		assertTrue(name.isShowing());
		confirm.findViewById(R.id.confirmPositiveButton).performClick();
		assertFalse(name.isShowing() || confirm.isShowing());

		// The given-up score stays nameless, so only the stored name is listed.
		activity.findViewById(R.id.list_button).performClick();
		RankDialog list = (RankDialog) awaitDialog(RankDialog.class);
		// The list opened from the result screen starts on the day tab.
		assertSame(list.dayAdapter, list.list.getAdapter());
		assertEquals("第 1 名|amy|99.000秒;", rows(list));
	}

	@Test
	public void bottomRankNameIsStoredAndListOpensOnJiongTab() throws Exception {
		StandInServer server = Host.server();
		// Ten scores from p1/1000 to p10/10000, so the zero score from fillBoard ranks last; that
		// gives the jiong congratulation text and opens the list on the jiong tab with the new
		// name first.
		for (int i = 1; i <= 10; i++)
			server.putScore("noonedie0", "p" + i, 1000 * i, NOW);
		MainActivity activity = Host.launch();
		fillBoard(activity);
		activity.onGameOver();

		Dialog name = awaitDialog(NameInputDialog.class);
		assertEquals("囧, 您上榜啦!", text(name, R.id.congradText));
		((EditText) name.findViewById(R.id.nameInput)).setText("阿囧");
		name.findViewById(R.id.submitButton).performClick();
		assertFalse(name.isShowing());
		RankDialog list = (RankDialog) awaitDialog(RankDialog.class);
		assertSame(list.jiongAdapter, list.list.getAdapter());
		assertTrue(art(list.jiongTab, R.drawable.rank_jiong_selected) && art(list.dayTab, R.drawable.rank_day_normal));
		assertTrue(rows(list).startsWith("第 1 囧|阿囧|0.000秒;第 2 囧|p1|1.000秒;"));
	}

	@Test
	public void notiRankFillsGameOverDialogAndItsRankButtonShowsOwnRow() throws Exception {
		StandInServer server = Host.server();
		// Ten positive and ten zero scores; with the player's own zero that makes 21 players, and
		// the player is 11th, right after the ten positive scores.
		for (int i = 1; i <= 10; i++) {
			server.putScore("noonedie0", "p" + i, 1000 * i, NOW);
			server.putScore("noonedie0", "z" + i, 0, NOW);
		}
		MainActivity activity = Host.launch();
		fillBoard(activity);
		activity.onGameOver();

		Dialog gameOver = awaitDialog(GameOverDialog.class);
		assertTrue(Host.await(() -> text(gameOver, R.id.messageText).equals("您在 21 位玩家中排 11 名"), 5000));
		assertEquals(View.VISIBLE, gameOver.findViewById(R.id.rankImage).getVisibility());
		gameOver.findViewById(R.id.rankButton).performClick();
		RankDialog list = (RankDialog) awaitDialog(RankDialog.class);
		assertTrue(rows(list).startsWith("第 1 名|p10|10.000秒;"));
		// The list shows the top ten, then a separator row "|……|", then the player's own row as
		// 11th under the name 我.
		assertTrue(rows(list).endsWith("第 10 名|p1|1.000秒;|……|;第 11 名|我|0.000秒;"));
	}

	@Test
	public void liveRankSwitchesOffAndOnWithCurrentRank() throws Exception {
		StandInServer server = Host.server();
		// One of the two seeded scores has no name.
		server.putScore("noonedie0", null, 10, NOW);
		server.putScore("noonedie0", "a", 20, NOW);
		MainActivity activity = Host.launch();
		// gameContinueView turns live rank off and refreshButton turns it on; each hides itself
		// and shows the other.
		View off = activity.findViewById(R.id.gameContinueView), on = activity.findViewById(R.id.refreshButton);
		off.performClick();
		assertFalse(activity.game.isLiveRank());
		assertEquals(View.GONE, off.getVisibility());
		assertEquals(View.VISIBLE, on.getVisibility());

		on.performClick();
		assertTrue(activity.game.isLiveRank());
		assertEquals("再按一次，即可关闭实时排名", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, off.getVisibility());
		assertEquals(View.GONE, on.getVisibility());
		// Waits for the live rank text on the off view to read "3".
		assertTrue(Host.await(() -> text(off, R.id.levelText).equals("3"), 5000));
	}

	@Test
	public void parserKeepsWholeNumbersIntegerAndRefusesBadText() {
		// Whole numbers come back as Integer and fractions as Double; arrays become Lists, objects
		// become Maps, and JSON null is kept as a null value.
		Map map = JsonParser.parse("{\"n\":7,\"x\":1.5,\"s\":\"a\",\"l\":[2,{\"k\":null}],\"b\":true}");
		assertEquals(Integer.valueOf(7), map.get("n"));
		assertEquals(Double.valueOf(1.5), map.get("x"));
		assertEquals("a", map.get("s"));
		Map inner = new HashMap();
		inner.put("k", null);
		assertEquals(Arrays.asList(Integer.valueOf(2), inner), map.get("l"));
		assertEquals(Boolean.TRUE, map.get("b"));
		// Null, empty or blank text, a top-level array, a cut-off object and non-JSON text all
		// give null rather than an exception.
		for (String bad : new String[] { null, "", " \n", "[1]", "{\"a\":", "<html>" })
			assertNull(JsonParser.parse(bad));
	}

	@Test
	public void rankingIgnoresUnknownTabIncompleteListsAndRefusedSign() throws Exception {
		Host.server();
		MainActivity activity = Host.launch();
		activity.findViewById(R.id.sub_level_one).performClick();
		RankDialog dialog = (RankDialog) awaitDialog(RankDialog.class);
		// An unknown tab index leaves the day adapter and all three tab backgrounds as they were.
		dialog.switchTab(99);
		assertSame(dialog.dayAdapter, dialog.list.getAdapter());
		assertTrue(art(dialog.dayTab, R.drawable.rank_day_selected) && art(dialog.weekTab, R.drawable.rank_week_normal)
				&& art(dialog.jiongTab, R.drawable.rank_jiong_normal));
		dialog.dismiss();

		// A top-list response with empty week and day lists, posted through NotificationCenter
		// after the dialog was dismissed.
		Map msg = new HashMap();
		msg.put("topList", "topList");
		msg.put("weekItems", Arrays.asList());
		msg.put("dayItems", Arrays.asList());
		msg.put("isTop", true);
		NotificationCenter.getInstance().post("response", msg);
		// Submit and name-update replies whose result is "false".
		new ScoreSubmitTask(500, 0).onPostExecute("{\"result\":\"false\"}\n");
		new NameUpdateTask("a", 500, 0, true).onPostExecute("{\"result\":\"false\"}\n");
		// The condition is never true, so this just lets 300 ms pass for any posted work to run.
		Host.await(() -> false, 300);
		// None of these replies opened a new dialog.
		assertSame(dialog, ShadowDialog.getLatestDialog());
	}
}
