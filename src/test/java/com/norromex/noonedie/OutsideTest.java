/*
 * Tests how the game reaches outside itself: sharing from the result screen and share dialog,
 * WXEntryActivity handling incoming requests and answers, the push receiver's stored fields after
 * registration, messages and commands, the push ping alarm, offer-wall bomb awards, and spot ads
 * gated by server config. The push receiver is found through the shadow application, and its
 * private fields are read by reflection. Commands reach it as broadcasts on its action, each
 * carrying a command name, result code and argument list.
 */
package com.norromex.noonedie;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norromex.noonedie.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.a_2;
import com.tencent.mm.sdk.openapi.e;
import com.umeng.analytics.MobclickAgent;

import net.youmi.android.AdManager;
import net.youmi.android.spot.SpotManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OutsideTest {
	/**
	 * Looks only at fields declared on the object's own class; an inherited field name throws
	 * NoSuchFieldException.
	 */
	static Object field(Object o, String name) throws Exception {
		java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	static BroadcastReceiver pushReceiver() {
		// Takes the first receiver registered for the push action and throws if there is none.
		return shadowOf(RuntimeEnvironment.getApplication())
				.getReceiversForIntent(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE")).get(0);
	}

	static void command(String command, String... args) {
		Application app = RuntimeEnvironment.getApplication();
		// setPackage keeps the broadcast inside the app, resultCode is always 7 (checked later),
		// and a null args array puts a null argument list, as used for unset-alias.
		app.sendBroadcast(new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.getPackageName())
				.putExtra("command", command).putExtra("resultCode", 7L)
				.putStringArrayListExtra("arguments", args == null ? null : new ArrayList<String>(Arrays.asList(args))));
	}

	@Test
	public void shareFromResultScreenAndShareDialog() throws Exception {
		MainActivity activity = Host.launch();
		// Clearing first makes the counts below start from zero.
		e.sent.clear();
		activity.findViewById(R.id.level_one).performClick();
		assertTrue(Host.await(() -> activity.gameOverView.getVisibility() == View.VISIBLE, 15000));

		activity.findViewById(R.id.shareButton).performClick();
		assertEquals(1, e.sent.size());
		assertEquals(a_2.SESSION, e.sent.get(0).scene);
		// The result screen's text uses the mode name for 2 and currentScore with three decimals.
		assertEquals("我在" + GameManager.getModeName(2) + "中的成绩是" + String.format("%.3f", activity.currentScore)
				+ "，快来挑战我吧！", e.sent.get(0).text);

		// The header row is no choice: nothing is sent and the dialog stays.
		activity.showShareDialog(0);
		Dialog header = ShadowDialog.getLatestDialog();
		((ListView) header.findViewById(R.id.ListView)).performItemClick(null, 0, 0);
		assertEquals(1, e.sent.size());
		assertTrue(header.isShowing());

		String app = activity.getString(R.string.app_name);
		// Items 1 and 2 go to SESSION and TIMELINE and use the app name with game.getScore(); the
		// result-screen share already holds index 0, so item i lands at index i.
		for (int item = 1; item <= 2; item++) {
			activity.showShareDialog(0);
			ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.ListView);
			list.performItemClick(null, item, item);
			a_2 req = e.sent.get(item);
			assertEquals(item == 1 ? a_2.SESSION : a_2.TIMELINE, req.scene);
			assertEquals("我在" + app + "中的成绩是" + activity.game.getScore() + "，快来挑战我吧！", req.text);
		}
		assertEquals(3, e.sent.size());
	}

	@Test
	public void wxEntryOpensGameForRequests() throws Exception {
		Application app = Host.launch().getApplication();
		// The intent built with value 3 must resolve to an activity, so the manifest entry is
		// checked.
		assertNotNull(app.getPackageManager().resolveActivity(e.request(app, WXEntryActivity.class, 3), 0));

		// Value 3 forwards the msg extra plus fromWeixin=true to MainActivity and finishes; value
		// 4 forwards without the flag; value 1 starts nothing.
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
				e.request(app, WXEntryActivity.class, 3).putExtra("msg", "hi")).setup().get();
		Intent started = shadowOf(entry).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("hi", started.getStringExtra("msg"));
		assertTrue(started.getBooleanExtra("fromWeixin", false));
		assertTrue(entry.isFinishing());

		entry = Robolectric.buildActivity(WXEntryActivity.class, e.request(app, WXEntryActivity.class, 4)).setup().get();
		started = shadowOf(entry).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertFalse(started.hasExtra("fromWeixin"));
		assertTrue(entry.isFinishing());

		entry = Robolectric.buildActivity(WXEntryActivity.class, e.request(app, WXEntryActivity.class, 1)).setup().get();
		assertNull(shadowOf(entry).getNextStartedActivity());
	}

	@Test
	public void wxEntryToastsEachAnswer() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Codes 0, -2 and -4 each have their own toast, and any other code, such as 5, gets the
		// generic one; only code 0 logs a share event.
		int[] codes = { 0, -2, -4, 5 };
		String[] texts = { "分享成功", "用户取消", "验证失败", "未知错误" };
		for (int i = 0; i < codes.length; i++) {
			// Cleared on each pass so every code is checked against its own events.
			MobclickAgent.events.clear();
			WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
					e.response(app, WXEntryActivity.class, codes[i])).setup().get();
			assertEquals(texts[i], ShadowToast.getTextOfLatestToast());
			assertTrue(entry.isFinishing());
			assertEquals(codes[i] == 0 ? Arrays.asList("share_succ {toWhere=WeChat}") : Arrays.asList(), MobclickAgent.events);
		}
	}

	@Test
	public void pushRegistersAtStartAndShowsMessages() throws Exception {
		MainActivity activity = Host.launch();
		BroadcastReceiver receiver = pushReceiver();
		// Launch triggers registration, which fills mRegId with result code 0 and then shows a
		// toast mentioning register.
		assertTrue(Host.await(() -> field(receiver, "mRegId") != null, 2000));
		assertEquals(com.xiaomi.mipush.sdk.e.regId, field(receiver, "mRegId"));
		assertEquals(0L, field(receiver, "mResultCode"));
		assertTrue(Host.await(() -> ShadowToast.getTextOfLatestToast() != null, 2000));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("register"));

		// A message with a topic sets mMessage and mTopic but no alias; a later message with an
		// empty topic sets mAlias and keeps the topic.
		com.xiaomi.mipush.sdk.e.a(activity, "hello", "news", "bob");
		assertTrue(Host.await(() -> ShadowToast.getTextOfLatestToast().contains("hello"), 2000));
		assertEquals("hello", field(receiver, "mMessage"));
		assertEquals("news", field(receiver, "mTopic"));
		assertNull(field(receiver, "mAlias"));
		com.xiaomi.mipush.sdk.e.a(activity, "bye", "", "bob");
		assertTrue(Host.await(() -> "bob".equals(field(receiver, "mAlias")), 2000));
		assertEquals("news", field(receiver, "mTopic"));
	}

	@Test
	public void pushCommandFieldsFollowArgumentCounts() throws Exception {
		Host.launch();
		BroadcastReceiver receiver = pushReceiver();
		// The test expects register with two arguments to keep the regId from launch rather than
		// r1, set-alias with one argument to store it, and subscribe-topic with two or accept-time
		// with one to store nothing.
		command("register", "r1", "r2");
		command("set-alias", "a1");
		command("subscribe-topic", "t1", "t2");
		command("accept-time", "08:00");
		// The condition is never true; it only lets 100 ms pass so the broadcasts are delivered.
		Host.await(() -> false, 100);
		assertEquals(com.xiaomi.mipush.sdk.e.regId, field(receiver, "mRegId"));
		assertEquals("a1", field(receiver, "mAlias"));
		assertNull(field(receiver, "mTopic"));
		assertNull(field(receiver, "mStartTime"));

		// One argument sets the topic, two set the start and end times, and unset-alias with no
		// list leaves the alias in place.
		command("unsubscribe-topic", "t3");
		command("accept-time", "08:00", "22:00");
		command("unset-alias", (String[]) null);
		Host.await(() -> false, 100);
		assertEquals("t3", field(receiver, "mTopic"));
		assertEquals("08:00", field(receiver, "mStartTime"));
		assertEquals("22:00", field(receiver, "mEndTime"));
		assertEquals("a1", field(receiver, "mAlias"));
		assertEquals(7L, field(receiver, "mResultCode"));
	}

	@Test
	public void pushAlarmKeepsOnePendingTimer() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService("alarm"));
		com.xiaomi.push.service.a.a_2 timer = new com.xiaomi.push.service.a.a_2(app);
		// Moves the clock well past zero so that rounding to a 300000 ms boundary can be seen.
		SystemClock.sleep(1000000);
		long now = SystemClock.elapsedRealtime();

		timer.a(false);
		assertTrue(timer.b());
		// The first alarm is expected at the next 300000 ms boundary; for example, now = 1000000
		// gives 300000 × 4 = 1200000.
		assertEquals(300000 * (now / 300000 + 1), alarms.peekNextScheduledAlarm().getTriggerAtMs());
		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarms.peekNextScheduledAlarm().getType());
		assertEquals("com.xiaomi.push.PING_TIMER", shadowOf(alarms.peekNextScheduledAlarm().operation).getSavedIntent().getAction());

		// a(true) replaces the pending alarm rather than adding one, and keeps its time.
		timer.a(true);
		assertEquals(1, alarms.getScheduledAlarms().size());
		assertEquals(300000 * (now / 300000 + 1), alarms.peekNextScheduledAlarm().getTriggerAtMs());

		timer.a();
		assertFalse(timer.b());
		assertTrue(alarms.getScheduledAlarms().isEmpty());
		// After a() has cancelled it, a(true) is expected to schedule the alarm at the current
		// time.
		timer.a(true);
		assertEquals(now, alarms.peekNextScheduledAlarm().getTriggerAtMs());
	}

	@Test
	public void offerWallAwardRefreshesBombs() throws Exception {
		MainActivity activity = Host.launch();
		// The stored bomb count is set to 7 beforehand; after the award broadcast, both
		// getBombCount and bombCountText are expected to read 7.
		PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt(GameConfig.KEY_BOMB_COUNT, 7).commit();
		activity.sendBroadcast(new Intent(activity.getPackageName() + ".action.add_score.success")
				.setPackage(activity.getPackageName()).putExtra("name", "炸弹").putExtra("number", "7").putExtra("app_name", "某应用"));
		// The toast is built from the app_name, number and name extras.
		assertTrue(Host.await(() -> "某应用成功激活,赠送7炸弹".equals(ShadowToast.getTextOfLatestToast()), 2000));
		assertEquals(7, UIApplication.getBombCount());
		assertEquals("7", ((TextView) activity.findViewById(R.id.bombCountText)).getText().toString());
	}

	@Test
	public void spotAdsShownWhenConfigAllows() throws Exception {
		// The SpotManager singleton's flags are reset so earlier tests cannot leak into this one.
		SpotManager spot = SpotManager.getInstance(null);
		spot.loaded = false;
		spot.shown = 0;
		Host.server().putConfig("com.norromex.noonedie", "{\"spotChannel\":[\"other\",\"standin\"]}");
		Host.launch();
		assertEquals("YOUR_YOUMI_APP_ID", AdManager.getInstance(null).appId);
		// The first launch only fetches the config listing the spot channels, so no ad is loaded
		// yet.
		assertTrue(Host.await(() -> AppConfig.getInstance().isShowSpot(), 5000));
		assertFalse(spot.loaded);

		Host.launch();
		// The second launch, with the config already received, loads the ad and shows it once.
		assertTrue(spot.loaded);
		assertEquals(1, spot.shown);
	}
}
