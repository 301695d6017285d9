/*
 * Checks the update flow: a release and its tips are put on Host.server(), the activity is
 * launched with a smartUpdate config, and the dialog raised by the check is inspected and its
 * buttons clicked. Those clicks start UpdateService, whose downloads are run until the service
 * stops itself. Other tests feed results straight to UpdateCheckCallback and check the timing
 * rules of checkForUpdate, including the Wi-Fi condition. They also check what queryUpdateStatus
 * returns for a newer release, the same release, a version document without a version tag, and no
 * answer.
 */
package com.norromex.utility.update;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.a.a.a.c;
import com.norromex.noonedie.FileUtil;
import com.norromex.noonedie.MainActivity;
import com.norromex.noonedie.R;
import com.norromex.noonedie.UIApplication;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import static com.norromex.noonedie.Host.PKG;
import static com.norromex.noonedie.Host.await;
import static com.norromex.noonedie.Host.launchWithConfig;
import static com.norromex.noonedie.Host.server;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdateTest {
	/**
	 * 1300000 zero bytes, compared byte for byte against the downloaded file.
	 */
	static final byte[] APK = new byte[1300000];

	static void release(int version, int style) throws Exception {
		// With the 1300000-byte package and the 100000 passed here, the smart path reports a
		// saving of 1.2M (1300000 − 100000).
		server().putRelease(PKG, version, "新版本", "修复问题", "升级", "以后", APK, 100000, style);
	}

	/**
	 * Set by runCheck and reused by smartPathFromStart to build an UpdateChecker on the same
	 * activity.
	 */
	static MainActivity activity;

	static AlertDialog runCheck(String smartUpdate) throws Exception {
		activity = launchWithConfig("{\"smartUpdate\":\"" + smartUpdate + "\"}");
		((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(true);
		// Runs the main-thread work queued over the next second, which includes the check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Idles the main looper so the work posted by the click runs before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(AlertDialog dialog, int which) {
		return dialog.getButton(which).getText().toString();
	}

	@Test
	public void smartPathFromStart() throws Exception {
		release(2, 1);
		server().putUpdateTips(PKG, "更新内容");
		AlertDialog dialog = runCheck("true");
		// The tips text is also saved to updateTips.txt in the data directory.
		assertEquals("更新内容", FileUtil.readFile(UIApplication.dataDir + "updateTips.txt"));
		assertEquals("更新内容\n使用91智能升级可以节省1.2M流量。", shadowOf(dialog).getMessage().toString());
		// With style 1, the positive button is the cancel button.
		assertEquals("取消", text(dialog, AlertDialog.BUTTON_POSITIVE));
		assertTrue(PreferenceManager.getDefaultSharedPreferences(dialog.getContext()).contains("last_update_time"));

		// The neutral button starts the service with the normal-upgrade URL.
		click(dialog, AlertDialog.BUTTON_NEUTRAL);
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertTrue(service.getStringExtra("url").endsWith("p=" + PKG + "&pt=android&f=normalupgrade"));

		// The dialog is shown again because the earlier click dismissed it.
		dialog.show();
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(await(() -> "智能升级下载完成".equals(ShadowToast.getTextOfLatestToast())));

		// The assistant download: no dialog of the app offers it, so its listener is run here.
		final UpdateChecker checker = new UpdateChecker(activity);
		new StartDownloadListener(checker, checker.activity, PKG).onClick(dialog, 0);
		// Waits until the progress dialog exists and has reached 100.
		assertTrue(await(() -> checker.progressDialog != null && checker.progressDialog.getProgress() == 100));
		ProgressDialog progress = checker.progressDialog;
		assertTrue(progress.isShowing());
		assertEquals("91助手下载成功", ((TextView) progress.findViewById(android.R.id.message)).getText().toString());
	}

	@Test
	public void dialogFitsCheckResultWhileResumed() throws Exception {
		MainActivity activity = launchWithConfig("{}");
		UpdateChecker checker = new UpdateChecker(activity);
		checker.pendingText = "tips";
		// { a, b, positive button }: normal-first, smart-first, cancel-first, coloured.
		Object[][] cases = { { 1, 0, "91智能升级" }, { 1, 1, "智能升级" }, { 2, 1, "取消" }, { 2, 3, "91智能升级" } };
		for (Object[] k : cases) {
			c result = new c();
			result.a = (Integer) k[0];
			result.b = (Integer) k[1];
			result.e = 2500000;
			result.f = "msg";
			new UpdateCheckCallback(checker, PKG).a(result);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(k[2], text(dialog, AlertDialog.BUTTON_POSITIVE));
			// a = 1 with b = 0 appends the result's message to the tips, a = 1 otherwise shows
			// only the tips, and any other a appends the saving, which e = 2500000 shows as 2.5M.
			assertEquals(result.a == 1 && result.b == 0 ? "tips\nmsg" : result.a == 1 ? "tips" : "tips\n使用91智能升级可以节省2.5M流量。",
					shadowOf(dialog).getMessage().toString());
			dialog.dismiss();
		}

		ShadowAlertDialog.reset();
		new UpdateCheckCallback(checker, PKG).a(new c());
		activity.onPause();
		c result = new c();
		result.a = 1;
		new UpdateCheckCallback(checker, PKG).a(result);
		// An empty result shows no dialog, and once the activity is paused even a = 1 shows none.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void normalPathFromStart() throws Exception {
		// External storage must be mounted for the package to be saved under its download
		// directory.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		release(2, 0);
		AlertDialog dialog = runCheck("false");
		assertEquals("新版本", shadowOf(dialog).getTitle().toString());
		assertEquals("修复问题", shadowOf(dialog).getMessage().toString());
		assertEquals("以后", text(dialog, AlertDialog.BUTTON_NEGATIVE));
		// The normal path records today's date as yyyyMMdd.
		assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()),
				PreferenceManager.getDefaultSharedPreferences(dialog.getContext()).getString(UpdateChecker.lastCheckedDateKey, null));

		click(dialog, AlertDialog.BUTTON_POSITIVE);
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals("http://updates.example/apk/" + PKG + "/standin.apk", intent.getStringExtra("url"));
		Notification shown = download(intent);
		assertEquals(R.layout.notifi, shown.contentView.getLayoutId());
		File[] saved = new File(Environment.getExternalStorageDirectory(), "download").listFiles();
		assertArrayEquals(APK, Files.readAllBytes(saved[0].toPath()));
		// Not a package signed like the app: no install is offered.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// The download's notification is gone once the service stops.
		assertEquals(0, notifications().getAllNotifications().size());

		// A download that fails says so.
		intent.putExtra("url", "http://updates.example/apk/none/x.apk");
		// An unknown path makes the download fail, which leaves a notification whose title ends in
		// "：下载失败".
		download(intent);
		Notification failed = notifications().getAllNotifications().get(0);
		TextView title = (TextView) failed.contentView.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()))
				.findViewById(R.id.contentTitle);
		assertTrue(title.getText().toString().endsWith("：下载失败"));

		// A sticky restart brings no intent: the service stops without a download.
		UpdateService restarted = Robolectric.buildService(UpdateService.class).create().get();
		assertEquals(android.app.Service.START_NOT_STICKY, restarted.onStartCommand(null, 0, 1));
		assertTrue(shadowOf(restarted).isStoppedBySelf());
	}

	static org.robolectric.shadows.ShadowNotificationManager notifications() {
		return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/** Runs UpdateService on the intent until it stops; returns the notification it first showed. */
	static Notification download(Intent intent) throws Exception {
		// Uses flags 0 and start id 1; the first notification is read right away, then the test
		// waits for the service to stop itself.
		Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1);
		Notification shown = notifications().getAllNotifications().get(0);
		assertTrue(await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService() != null));
		return shown;
	}

	@Test
	public void intervalDateAndVersionRules() throws Exception {
		MainActivity activity = launchWithConfig("{\"smartUpdate\":\"true\"}");
		android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		long day = 86400000L;
		for (int days : new int[] { 4, 5 }) {
			// 4 days and 1 minute ago leaves last_update_time untouched, while 5 days and 1 minute
			// ago runs a check that rewrites it.
			String last = sdf.format(new Date(System.currentTimeMillis() - days * day - 60000));
			prefs.edit().putString("last_update_time", last).commit();
			new UpdateChecker(activity).checkForUpdate();
			assertEquals(days == 5, !last.equals(prefs.getString("last_update_time", null)));
		}

		// Normal path: on Wi-Fi, at most once a day.
		prefs.edit().remove("last_update_time").putBoolean("smartUpdate", false).commit();
		SimpleDateFormat ymd = new SimpleDateFormat("yyyyMMdd");
		WifiManager wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
		// Each row is { Wi-Fi on, age of last check, expected needsCheck }: checked today on Wi-Fi
		// gives no check, checked yesterday without Wi-Fi gives none, and checked yesterday on
		// Wi-Fi gives one.
		Object[][] cases = { { true, 0L, false }, { false, day, false }, { true, day, true } };
		for (Object[] k : cases) {
			prefs.edit().putString(UpdateChecker.lastCheckedDateKey, ymd.format(new Date(System.currentTimeMillis() - (Long) k[1]))).commit();
			wifi.setWifiEnabled((Boolean) k[0]);
			UpdateChecker checker = new UpdateChecker(activity);
			checker.checkForUpdate();
			assertEquals(k[2], checker.needsCheck);
		}

		// Status from the version document: newer 1, same 0, no version tag or no answer 2.
		release(2, 0);
		// A release numbered 2 gives 1 (newer), and a release numbered 1 gives 0 (same).
		assertEquals(1, new UpdateChecker(activity).queryUpdateStatus());
		release(1, 0);
		assertEquals(0, new UpdateChecker(activity).queryUpdateStatus());
		// A local server that answers every request with an update document that has no version
		// tag.
		HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		other.createContext("/", ex -> {
			byte[] body = "<update><title>t</title></update>".getBytes();
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		other.start();
		String port = System.getProperty("http.proxyPort");
		try {
			for (int p : new int[] { other.getAddress().getPort(), 1 }) {
				// Pointing http.proxyPort at that server sends the check there; port 1 gives no
				// answer at all; both give 2.
				System.setProperty("http.proxyPort", "" + p);
				assertEquals(2, new UpdateChecker(activity).queryUpdateStatus());
			}
		} finally {
			// Restores the proxy port so later tests reach Host.server() again.
			System.setProperty("http.proxyPort", port);
			other.stop(0);
		}
	}
}
