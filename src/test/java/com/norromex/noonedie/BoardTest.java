/*
 * Drives the board game through a launched MainActivity under Robolectric: the bomb tool, paid
 * undo, the menu, the shop, the game-over dialog, and GameModel's stuck, game-over and history
 * rules. Each activity test begins with start, which clears stored preferences, seeds the server
 * config, launches, and zeroes g.opened. The helpers click views and idle the main looper, so
 * dialog callbacks have run before assertions read a dialog or a flag. stuckBoard installs a
 * chosen board by pushing a snapshot and undoing it. The last two tests build a GameModel with no
 * activity at all.
 */
package com.norromex.noonedie;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ablegates.g;
import com.alipay.standin.Payment;
import com.tencent.mm.sdk.openapi.a_2;
import com.tencent.mm.sdk.openapi.e;
import com.umeng.analytics.MobclickAgent;

import net.youmi.android.spot.SpotManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoardTest {
	/** Launches with this config on the server and waits until the app has stored it. */
	static MainActivity start(String config) throws Exception {
		// Clearing before launch matters when a test calls start twice, as
		// offerWallByConfigInsteadOfTheShop does: the second launch then reads none of the values
		// the first one stored.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit();
		MainActivity a = Host.launchWithConfig(config);
		// Zeroed after launch, so an assertion such as g.opened == 1 counts only actions taken
		// after start returns.
		g.opened = 0;
		return a;
	}

	/**
	 * Runs a view's animation to its end as the framework's drawing does, frame by frame through
	 * getTransformation: the tile views are never attached to a window, so nothing draws them.
	 */
	static void endAnimation(View v) {
		Animation a = v.getAnimation();
		Transformation t = new Transformation();
		// Feeds times 0, 50, 100 ms and so on until getTransformation returns false at the end.
		// Animation end callbacks run inside that call. The view must have an animation set, or
		// v.getAnimation() is null and this throws.
		for (long time = 0; a.getTransformation(time, t); time += 50);
	}

	/** Dialogs tell their dismissal through the main looper, so both helpers idle it. */
	static Dialog latest() {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowDialog.getLatestDialog();
	}

	static void click(Dialog d, int id) {
		d.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	static int icon(MainActivity a) {
		// getCreatedFromResId names the drawable resource the select icon's background came from,
		// so tests can compare it with R.drawable ids.
		return shadowOf(a.findViewById(R.id.ICON_SELECT).getBackground()).getCreatedFromResId();
	}

	/** Bombs the board's tile: bomb button, then the tile's own click. */
	static void bombTile(MainActivity a) {
		// The first click arms select mode only if a bomb is held. With none, the same click opens
		// the shop instead, so callers add a tool first.
		a.findViewById(R.id.ICON).performClick();
		a.getTileView(a.game.getCurrentTile().position).performClick();
	}

	/** A full board with no equal neighbours and a balanced score, put in place by undo. */
	static void stuckBoard(GameModel game, int score) {
		GameSnapshot s = new GameSnapshot(game);
		for (int i = 0; i < 16; i++)
			s.board[i / 4][i % 4] = (i / 4 + i % 4) % 2 == 0 ? 2 : 4;
		s.score = s.mergeScore = score;
		s.spawnScore = 8 * 4;
		// The snapshot enters through pushHistory and then undo, so the board and scores are set
		// the same way a player's undo sets them.
		game.pushHistory(s);
		UIApplication.addToolCount(1);
		game.undo();
	}

	@Test
	public void bombButtonOpensShopOrTogglesSelectMode() throws Exception {
		// An empty config gives the default settings, and the player starts with no bombs.
		MainActivity a = start("{}");
		View bomb = a.findViewById(R.id.ICON);
		bomb.performClick();
		// With no bombs, the bomb button opens BombShopDialog instead of entering select mode.
		assertTrue(latest() instanceof BombShopDialog && latest().isShowing());
		latest().dismiss();

		// With one bomb, each click toggles select mode. Entering shows a toast and switches the
		// icon to select_cross_ex; the second click returns it to select_cross.
		UIApplication.addToolCount(1);
		bomb.performClick();
		assertEquals("请选择一个方块", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.select_cross_ex, icon(a));
		bomb.performClick();
		assertEquals(R.drawable.select_cross, icon(a));
	}

	@Test
	public void offerWallByConfigInsteadOfTheShop() throws Exception {
		// endWall set: after the only bomb is spent, confirming undo with none left changes
		// g.opened. The undo does not happen, since hasUndo stays true.
		MainActivity a = start("{\"endWall\":\"true\"}");
		a.resetGame();
		UIApplication.addToolCount(1);
		bombTile(a);
		a.findViewById(R.id.btn_undo).performClick();
		click(latest(), R.id.confirmPositiveButton);
		assertEquals(1, g.opened);
		assertTrue(a.game.hasUndo());

		// showAlipay false: with no bombs, the bomb button changes g.opened and no shop dialog is
		// kept in bombDialog.
		a = start("{\"showAlipay\":\"false\"}");
		a.findViewById(R.id.ICON).performClick();
		assertEquals(1, g.opened);
		assertNull(a.bombDialog);
	}

	@Test
	public void bombedTileAnimatesAndAnEmptiedBoardGetsANewTile() throws Exception {
		MainActivity a = start("{}");
		a.resetGame();
		UIApplication.addToolCount(2);
		View[] views = new View[16];
		for (int i = 0; i < 16; i++)
			views[i] = a.getTileView(new Rhythm(i / 4, i % 4));
		Rhythm cell = a.game.getCurrentTile().position;
		// views was filled with index i = row * 4 + column from new Rhythm(i / 4, i % 4), so
		// segments * 4 + slot finds the same view again.
		View bombed = views[cell.segments * 4 + cell.slot];

		bombTile(a);
		// Two bombs were added and one was spent, so the count is 1. The emptied cell reads 0, and
		// the bomb leaves an undo step behind.
		assertEquals(1, UIApplication.getBombCount());
		assertEquals(0, a.game.getValueAt(cell));
		assertTrue(a.game.hasUndo());
		AnimationDrawable frames = (AnimationDrawable) ((ImageView) bombed.findViewById(R.id.tileImage)).getDrawable();
		assertTrue(frames.isRunning());

		// The new tile is checked only after the bomb animation has been run to its end.
		endAnimation(bombed);
		assertFalse(frames.isRunning());
		Rhythm next = a.game.getCurrentTile().position;
		assertTrue(a.game.getValueAt(next) > 0);
		View hinted = views[next.segments * 4 + next.slot];
		// The new tile's own animation is run out too. Afterwards the view has no animation, is
		// visible, and shows a different AnimationDrawable instance from the bombed tile's.
		endAnimation(hinted);
		assertNull(hinted.getAnimation());
		assertEquals(View.VISIBLE, hinted.getVisibility());
		Drawable shown = ((ImageView) hinted.findViewById(R.id.tileImage)).getDrawable();
		assertTrue(shown instanceof AnimationDrawable && shown != frames);
		assertEquals("1", ((TextView) a.findViewById(R.id.bombCountText)).getText().toString());
	}

	@Test
	public void undoIsConfirmedAndPaidWithABomb() throws Exception {
		MainActivity a = start("{}");
		View undo = a.findViewById(R.id.btn_undo);
		undo.performClick();
		// With no history, the undo button only shows a toast and opens no dialog.
		assertEquals("使用一个炸弹, 可进行一次撤销哦~", ShadowToast.getTextOfLatestToast());

		a.resetGame();
		Rhythm cell = a.game.getCurrentTile().position;
		int value = a.game.getValueAt(cell);
		UIApplication.addToolCount(1);
		bombTile(a);
		undo.performClick();
		Dialog confirm = latest();
		// Declining the confirm dialog closes it and keeps the history.
		click(confirm, R.id.confirmNegativeButton);
		assertFalse(confirm.isShowing());
		assertTrue(a.game.hasUndo());

		undo.performClick();
		// Confirming with no bombs left opens the shop, and nothing is undone.
		click(latest(), R.id.confirmPositiveButton);
		assertTrue(latest() instanceof BombShopDialog);
		latest().dismiss();

		UIApplication.addToolCount(1);
		undo.performClick();
		// Confirming with one bomb restores the bombed cell's value and spends that bomb. The
		// single history step is then used up.
		click(latest(), R.id.confirmPositiveButton);
		assertEquals(value, a.game.getValueAt(cell));
		assertEquals(0, UIApplication.getBombCount());
		assertFalse(a.game.hasUndo());
	}

	@Test
	public void menuOffersRankRestartShopContinueAndClose() throws Exception {
		MainActivity a = start("{}");
		View menu = a.findViewById(R.id.btn_hammer);
		menu.performClick();
		// Best-rank text starts at 0 because preferences were cleared in start.
		assertEquals("个人最佳: 0", text(a.menuDialog, R.id.best_rank));
		click(a.menuDialog, R.id.current_rank);
		assertNull(a.menuDialog);
		// The rank item closes the menu at once, so menuDialog is null. RankDialog shows up later,
		// so the test polls for up to 5 s.
		assertTrue(Host.await(() -> latest() instanceof RankDialog, 5000));

		menu.performClick();
		click(a.menuDialog, R.id.dialog_back_button);
		assertEquals("确定要重新开始吗？", ((ConfirmDialog) latest()).message);
		// Confirming the restart gives a fresh board whose current tile has a value.
		click(latest(), R.id.confirmPositiveButton);
		assertTrue(a.game.getValueAt(a.game.getCurrentTile().position) > 0);

		menu.performClick();
		click(a.menuDialog, R.id.dialog_shop_button);
		assertTrue(latest() instanceof BombShopDialog);
		latest().dismiss();
		// Both the continue button and the dismiss area close the menu.
		for (int id : new int[] { R.id.dialog_continue_button, R.id.menu_dismiss_view }) {
			menu.performClick();
			Dialog d = a.menuDialog;
			click(d, id);
			assertFalse(d.isShowing());
		}
	}

	@Test
	public void shopListsConfigItemsAndTellsAnUnpaidOrder() throws Exception {
		// Two config items replace the default shop list. Row 0's label is built from the first
		// item's num 7 and price 2.5.
		MainActivity a = start("{\"shopBomb\":[{\"num\":7,\"price\":2.5},{\"num\":30,\"price\":9.5}]}");
		a.findViewById(R.id.ICON).performClick();
		BombShopDialog shop = a.bombDialog;
		assertEquals("提示:  您还剩 0 个炸弹，可选择支付宝购买或点击右上角免费获取炸弹哦~", text(shop, R.id.bomb_shop_remaining));
		ListAdapter items = shop.listView.getAdapter();
		assertEquals(2, items.getCount());
		View row = items.getView(0, null, shop.listView);
		assertEquals("7个炸弹  ￥2.5", ((TextView) row.findViewById(R.id.shop_item_label)).getText().toString());

		row.findViewById(R.id.shop_item_buy).performClick();
		// With Payment.paid false, the buy flow ends in a failure toast that is awaited because it
		// arrives later. No bombs are added. The order string carries total_fee "2.5" and a sign
		// field.
		assertTrue(Host.await(() -> "支付未完成，未获得炸弹".equals(ShadowToast.getTextOfLatestToast()), 5000));
		assertEquals(0, UIApplication.getBombCount());
		assertTrue(Payment.lastOrder.contains("total_fee=\"2.5\"&") && Payment.lastOrder.contains("&sign=\""));

		// The shop's top button changes g.opened. Closing the shop dismisses it and clears
		// bombDialog.
		click(shop, R.id.bomb_shop_buy);
		assertEquals(1, g.opened);
		click(shop, R.id.bomb_shop_close);
		assertFalse(shop.isShowing());
		assertNull(a.bombDialog);
	}

	@Test
	public void paidOrderAddsItsBombs() throws Exception {
		MainActivity a = start("{}");
		a.findViewById(R.id.ICON).performClick();
		BombShopDialog shop = a.bombDialog;
		// paid is reset in finally, so a failed await does not leave the flag set.
		Payment.paid = true;
		try {
			shop.listView.getAdapter().getView(0, null, shop.listView).findViewById(R.id.shop_item_buy).performClick();
			assertTrue(Host.await(() -> "购买成功，获得3个炸弹".equals(ShadowToast.getTextOfLatestToast()), 5000));
		} finally {
			Payment.paid = false;
		}
		// Default shop item 0 gives 3 bombs, and the purchase is recorded and reflected in the
		// shop's remaining-bombs text.
		assertEquals(3, UIApplication.getBombCount());
		assertTrue(GameConfig.hasPurchased());
		assertTrue(text(shop, R.id.bomb_shop_remaining).startsWith("提示:  您还剩 3 个炸弹"));
	}

	@Test
	public void stuckBoardEndsInTheGameOverDialog() throws Exception {
		MainActivity a = start("{\"spotChannel\":[\"standin\"]}");
		SpotManager spot = SpotManager.getInstance(a);
		spot.loaded = true;
		int shown = spot.shown;
		MobclickAgent.events.clear();
		// stuckBoard leaves no equal neighbours, and the bomb button then opens the shop, so no
		// bomb is held. Closing the shop on this board brings a confirm dialog. Declining it ends
		// the game.
		stuckBoard(a.game, 100);
		a.findViewById(R.id.ICON).performClick();
		click(a.bombDialog, R.id.bomb_shop_close);
		assertEquals("获取炸弹", text(latest(), R.id.confirmPositiveButton));
		click(latest(), R.id.confirmNegativeButton);

		GameOverDialog over = a.gameOverDialog;
		assertTrue(over.isShowing());
		// The game over counts one play, shows the spot once more and logs a user_score event.
		assertEquals(1, GameConfig.getPlayCount());
		assertEquals(shown + 1, spot.shown);
		assertTrue(MobclickAgent.events.toString().contains("user_score"));
		// The percentage in this text is what the game-over dialog shows for score 100.
		assertEquals("T_T, 您被99.43%的玩家击败了", text(over, R.id.messageText));
		assertEquals(View.VISIBLE, over.rateButton.getVisibility());
		assertEquals(View.GONE, over.shareButton.getVisibility());
		assertTrue(Host.await(() -> latest() instanceof NameInputDialog, 5000));
		// On this first game over, rate is shown and share hidden. The name prompt carries the
		// score 100 as its rank.
		assertEquals(100, ((NameInputDialog) latest()).rank);

		click(over, R.id.rateButton);
		assertEquals(Uri.parse("market://details?id=com.norromex.noonedie#rate"), shadowOf(a).getNextStartedActivity().getData());
		click(over, R.id.rankButton);
		assertTrue(Host.await(() -> latest() instanceof RankDialog, 5000));
		// New game clears gameOverDialog and starts a board with score 0 that is not stuck.
		click(over, R.id.newGameButton);
		assertNull(a.gameOverDialog);
		assertEquals(0, a.game.getScore());
		assertFalse(a.game.isStuck());
	}

	@Test
	public void nextGameOverOffersShareToWeChat() throws Exception {
		MainActivity a = start("{}");
		a.onGameOver();
		a.gameOverDialog.dismiss();
		// On the second game over, rate is hidden, unlike the first; share opens a three-entry
		// list whose entry 0 is a heading.
		a.onGameOver();
		GameOverDialog over = a.gameOverDialog;
		assertEquals(View.GONE, over.rateButton.getVisibility());
		click(over, R.id.shareButton);
		Dialog choice = latest();
		ListView list = (ListView) choice.findViewById(R.id.ListView);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("分享到", list.getAdapter().getItem(0));
		assertEquals("微信朋友圈", list.getAdapter().getItem(2));
		// Picking entry 1 sends through e; the last entry of e.sent has scene a_2.SESSION, and the
		// choice dialog closes.
		list.performItemClick(null, 1, 1);
		assertEquals(a_2.SESSION, e.sent.get(e.sent.size() - 1).scene);
		assertFalse(choice.isShowing());
	}

	@Test
	public void stuckOnlyWithoutEqualNeighboursAndLastCellEndsTheGame() {
		GameModel game = new GameModel(RuntimeEnvironment.getApplication());
		assertFalse(game.isStuck());
		for (int i = 0; i < 16; i++)
			game.setValueAt(new Rhythm(i / 4, i % 4), (i / 4 + i % 4) % 2 == 0 ? 2 : 4);
		assertTrue(game.isStuck());
		// (3,2)=2 now equals (3,1) and (2,2), both 2 since their row plus column is even, so the
		// board is no longer stuck.
		game.setValueAt(new Rhythm(3, 2), 2);
		assertFalse(game.isStuck());
		game.setValueAt(new Rhythm(3, 2), 2048);
		game.setValueAt(new Rhythm(3, 3), 2048);
		// Adjacent 2048s at (3,2) and (3,3) still leave isStuck true, so an equal pair at that
		// value does not unstick the board.
		assertTrue(game.isStuck());

		stuckBoard(game, 50);
		assertTrue(game.isScoreBalanced());
		// (0,1) and (0,3) both hold 4. Bombing them breaks the balance and frees two cells. The
		// first spawn is not game over; the second refills the board and restores the balance.
		game.useBomb(new Rhythm(0, 1));
		game.useBomb(new Rhythm(0, 3));
		assertFalse(game.isGameOver() || game.isScoreBalanced());
		game.spawnTile();
		assertFalse(game.isGameOver());
		game.spawnTile();
		assertTrue(game.isGameOver() && game.isScoreBalanced());
	}

	@Test
	public void undoKeepsTheNewestTwentySnapshots() {
		GameModel game = new GameModel(RuntimeEnvironment.getApplication());
		Rhythm cell = new Rhythm(1, 2);
		// Snapshot i holds value i at cell, for i from 1 to 25.
		for (int i = 1; i <= 25; i++) {
			game.setValueAt(cell, i);
			game.pushHistory(new GameSnapshot(game));
		}
		for (int i = 0; i < 20; i++)
			game.undo();
		// History keeps the newest 20 snapshots, 6 to 25. Twenty undos pop 25 down to 6; snapshots
		// 1 to 5 were dropped, so no undo remains.
		assertEquals(6, game.getValueAt(cell));
		assertFalse(game.hasUndo());
	}
}
