// Stand-in for the smart-update SDK's entry point. It asks the stand-in server
// (http://service.example/sdk/check?p=<pkg>, java.util.Properties text with version, size,
// patchSize, style, message) and downloads through plain HTTP into ctx.getFilesDir().
// Callbacks run on the main thread.
package com.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Properties;

public class d {
	static d instance;
	final Handler main = new Handler(Looper.getMainLooper());

	public static synchronized d a() {
		if (instance == null) {
			instance = new d();
		}
		return instance;
	}

	/** Whether the SDK can work here: it needs a context. */
	public boolean a(Context ctx, Object unused) {
		return ctx != null;
	}

	/** Checks pkg's release against versionCode; no answer when the server is unreachable. */
	public void a(Context ctx, final a_2 callback, final String pkg, String versionName, final int versionCode) {
		new Thread() {
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL("http://service.example/sdk/check?p="
							+ URLEncoder.encode(pkg, "UTF-8")).openConnection();
					final c result = new c();
					if (conn.getResponseCode() == 200) {
						Properties p = new Properties();
						p.load(new InputStreamReader(conn.getInputStream(), "UTF-8"));
						long size = Long.parseLong(p.getProperty("size"));
						long patch = Long.parseLong(p.getProperty("patchSize"));
						if (Integer.parseInt(p.getProperty("version")) > versionCode) {
							result.a = patch > 0 && patch < size ? 2 : 1;
							result.e = result.a == 2 ? size - patch : 0;
						}
						result.b = Integer.parseInt(p.getProperty("style"));
						result.f = p.getProperty("message");
					}
					main.post(new Runnable() {
						public void run() {
							callback.a(result);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/** Smart update: downloads url (or, for a package name, its release apk). */
	public void a(Context ctx, String url, b_2 listener) {
		a(ctx, url, listener, null);
	}

	/** Assistant download: progress to progressListener, the outcome also to resultListener. */
	public void a(final Context ctx, final String url, final b_2 progressListener, final b_2 resultListener) {
		new Thread() {
			public void run() {
				boolean ok = false;
				File file = null;
				try {
					String u = url.startsWith("http") ? url : "http://service.example/sdk/apk/" + url + ".apk";
					URL link = new URL(u);
					HttpURLConnection conn = (HttpURLConnection) link.openConnection();
					final long total = conn.getContentLengthLong();
					InputStream in = conn.getInputStream();
					file = new File(ctx.getFilesDir(), link.getPath().substring(link.getPath().lastIndexOf('/') + 1));
					post(progressListener, 1, 0, total);
					OutputStream out = new FileOutputStream(file);
					byte[] buf = new byte[8192];
					long cur = 0;
					for (int n; (n = in.read(buf)) > 0; ) {
						out.write(buf, 0, n);
						cur += n;
						post(progressListener, 2, cur, total);
					}
					out.close();
					in.close();
					ok = true;
				} catch (Exception e) {
					e.printStackTrace();
					if (file != null) {
						file.delete();
					}
				}
				post(progressListener, ok ? 0 : 3, 0, 0);
				post(resultListener, ok ? 0 : 3, 0, 0);
			}
		}.start();
	}

	/** Posts to l on the main thread: 0 a(), 1 a(total), 2 a(cur, total), 3 b(). */
	void post(final b_2 l, final int what, final long cur, final long total) {
		if (l == null) {
			return;
		}
		main.post(new Runnable() {
			public void run() {
				if (what == 0) {
					l.a();
				} else if (what == 1) {
					l.a(total);
				} else if (what == 2) {
					l.a(cur, total);
				} else {
					l.b();
				}
			}
		});
	}
}
