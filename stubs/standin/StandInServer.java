// Stand-in for the app's remote servers (config, leaderboard, update, smart-update SDK service):
// one plain HTTP server on 127.0.0.1 that the app reaches as an HTTP proxy (http.proxyHost/Port),
// so requests keep the app's absolute URLs and are dispatched on host + path + query.
// Answers come only from what was sent or seeded; anything unknown or not stored is a 404.
//
// gamehub.example/service/redirect/query?p=&pt=android&f=config   stored config JSON
// updates.example/service/redirect/query?...&f=upgrade             XML <update> with version,
//     title, message, ok, cancel, url; url = "http://updates.example/apk/<pkg>/", so
//     url + channel + ".apk" (/apk/<pkg>/<any>.apk) serves the apk
// updates.example/service/redirect/query?...&f=normalupgrade       stored apk bytes
// service.example/service/redirect/query?...&f=smartupgrade        stored update-tips text
// service.example/sdk/check?p=     release as java.util.Properties text (UTF-8): version, size
//     (apk length), patchSize, style, message
// service.example/sdk/apk/<pkg>.apk                                stored apk bytes
// show.gamehub.example/online/2048_manage/ canSubmitNew.php, updateList.php, topList.php,
//     curRank.php: scores per p. Lists hold named entries only, at most 10 each: itemsDay =
//     today's highest, items = highest of the last 7 days (today included), itemsJiong = today's
//     lowest. JSON strings escape non-ASCII as \\uXXXX.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class StandInServer {
	static class Release {
		int version; String title, message, ok, cancel; byte[] apk; long patchSize; int style;
	}

	static class Entry {
		String name; int score; long time;
	}

	final HttpServer server;
	final Map<String, String> configs = new HashMap<String, String>();
	final Map<String, Release> releases = new HashMap<String, Release>();
	final Map<String, String> tips = new HashMap<String, String>();
	final Map<String, List<Entry>> boards = new HashMap<String, List<Entry>>();

	StandInServer(HttpServer server) {
		this.server = server;
	}

	public static StandInServer start(int port) throws IOException {
		HttpServer hs = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		final StandInServer s = new StandInServer(hs);
		hs.createContext("/", ex -> s.handle(ex));
		hs.start();
		return s;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void pointJvmAt() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port());
	}

	/** Stops the server; clears the proxy properties if they point at it. */
	public void stop() {
		if (("" + port()).equals(System.getProperty("http.proxyPort"))) {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
		server.stop(0);
	}

	public synchronized void putConfig(String pkg, String json) {
		configs.put(pkg, json);
	}

	public synchronized void putRelease(String pkg, int versionCode, String title, String message,
			String ok, String cancel, byte[] apk, long patchSize, int dialogStyle) {
		Release r = new Release();
		r.version = versionCode; r.title = title; r.message = message; r.ok = ok; r.cancel = cancel;
		r.apk = apk; r.patchSize = patchSize; r.style = dialogStyle;
		releases.put(pkg, r);
	}

	public synchronized void putUpdateTips(String pkg, String text) {
		tips.put(pkg, text);
	}

	/** Stores a leaderboard entry for game p as if submitted at timeMillis (name null = pending). */
	public synchronized void putScore(String p, String name, int score, long timeMillis) {
		Entry e = new Entry();
		e.name = name; e.score = score; e.time = timeMillis;
		board(p).add(e);
	}

	public static String sign(String s) throws Exception {
		byte[] md5 = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(md5);
	}

	synchronized void handle(HttpExchange ex) throws IOException {
		try {
			URI uri = ex.getRequestURI();
			String host = uri.getHost();
			if (host == null) {
				host = ("" + ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
			}
			Map<String, String> q = new HashMap<String, String>();
			if (uri.getRawQuery() != null) {
				for (String kv : uri.getRawQuery().split("&")) {
					int i = kv.indexOf('=');
					q.put(i < 0 ? kv : kv.substring(0, i), i < 0 ? "" : kv.substring(i + 1));
				}
			}
			String p = arg(q, "p");
			String path = uri.getPath();
			String f = path.equals("/service/redirect/query") && "android".equals(arg(q, "pt")) ? host + " " + arg(q, "f") : "";
			Release r = releases.get(p);
			if (f.equals("gamehub.example config") && configs.containsKey(p)) {
				send(ex, "application/json", configs.get(p));
			} else if (f.equals("updates.example upgrade") && r != null) {
				send(ex, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<update><version>"
						+ r.version + "</version><title>" + x(r.title) + "</title><message>" + x(r.message)
						+ "</message><ok>" + x(r.ok) + "</ok><cancel>" + x(r.cancel)
						+ "</cancel><url>" + x("http://updates.example/apk/" + p + "/") + "</url></update>\n");
			} else if (f.equals("updates.example normalupgrade") && r != null) {
				send(ex, "application/vnd.android.package-archive", r.apk);
			} else if (host.equals("updates.example") && path.matches("/apk/[^/]+/[^/]+\\.apk")
					&& releases.containsKey(path.split("/")[2])) {
				send(ex, "application/vnd.android.package-archive", releases.get(path.split("/")[2]).apk);
			} else if (f.equals("service.example smartupgrade") && tips.containsKey(p)) {
				send(ex, "text/plain; charset=utf-8", tips.get(p));
			} else if (host.equals("service.example") && path.equals("/sdk/check") && r != null) {
				Properties props = new Properties();
				props.setProperty("version", "" + r.version);
				props.setProperty("size", "" + r.apk.length);
				props.setProperty("patchSize", "" + r.patchSize);
				props.setProperty("style", "" + r.style);
				props.setProperty("message", r.message == null ? "" : r.message);
				StringWriter w = new StringWriter();
				props.store(w, null);
				send(ex, "text/plain; charset=utf-8", w.toString());
			} else if (host.equals("service.example") && path.matches("/sdk/apk/[^/]+\\.apk")
					&& releases.containsKey(path.substring(9, path.length() - 4))) {
				send(ex, "application/vnd.android.package-archive", releases.get(path.substring(9, path.length() - 4)).apk);
			} else if (host.equals("show.gamehub.example") && path.startsWith("/online/2048_manage/") && p != null) {
				String json = leaderboard(path.substring(20), p, q);
				if (json == null) {
					ex.sendResponseHeaders(404, -1);
				} else {
					send(ex, "application/json", json);
				}
			} else {
				ex.sendResponseHeaders(404, -1);
			}
		} catch (Exception e) {
			ex.sendResponseHeaders(400, -1);
		}
		ex.close();
	}

	String leaderboard(String page, String p, Map<String, String> q) throws Exception {
		List<Entry> b = board(p);
		long dayStart = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
		String scoreRaw = arg(q, "score");
		if (page.equals("topList.php")) {
			return "{" + lists(b, dayStart) + "}";
		} else if (page.equals("curRank.php")) {
			// Among all stored scores of p: rank = count of higher scores; gap = ms to the
			// nearest higher score (1 when none is higher).
			int score = Integer.parseInt(scoreRaw);
			int rank = 0, gap = Integer.MAX_VALUE;
			for (Entry e : b) {
				if (e.score > score) {
					rank++;
					gap = Math.min(gap, e.score - score);
				}
			}
			return "{\"curRank\":" + rank + ",\"gameTimes\":" + b.size() + ",\"gap\":" + (rank == 0 ? 1 : gap) + "}";
		} else if (page.equals("canSubmitNew.php")) {
			if (!sign(sign(arg(q, "str")) + scoreRaw).equals(q.get("sign"))) {
				return "{\"result\":\"false\"}";
			}
			int score = Integer.parseInt(scoreRaw);
			// topRank: today's named top 10 has room or is beaten; bottomRank: else the same for
			// today's named lowest 10; otherwise notiRank among all of today's scores.
			List<Entry> top = named(b, dayStart, true), low = named(b, dayStart, false);
			String result = top.size() < 10 || score > top.get(9).score ? "topRank"
					: low.size() < 10 || score < low.get(9).score ? "bottomRank" : "notiRank";
			putScore(p, null, score, System.currentTimeMillis());
			if (!result.equals("notiRank")) {
				return "{\"result\":\"" + result + "\"}";
			}
			int rank = 0, times = 0;
			for (Entry e : b) {
				if (e.time >= dayStart) {
					times++;
					rank += e.score > score ? 1 : 0;
				}
			}
			return "{\"result\":\"notiRank\",\"curRank\":" + rank + ",\"gameTimes\":" + times + "," + lists(b, dayStart) + "}";
		} else if (page.equals("updateList.php")) {
			// Names the latest pending (unnamed) entry of p with that score.
			String name = arg(q, "name");
			if (name != null && !name.isEmpty() && sign(sign(arg(q, "str")) + name + scoreRaw).equals(q.get("sign"))) {
				int score = Integer.parseInt(scoreRaw);
				for (int i = b.size() - 1; i >= 0; i--) {
					if (b.get(i).name == null && b.get(i).score == score) {
						b.get(i).name = name;
						return "{\"result\":\"true\"}";
					}
				}
			}
			return "{\"result\":\"false\"}";
		}
		return null;
	}

	List<Entry> board(String p) {
		if (!boards.containsKey(p)) {
			boards.put(p, new ArrayList<Entry>());
		}
		return boards.get(p);
	}

	static List<Entry> named(List<Entry> b, long since, final boolean best) {
		List<Entry> r = new ArrayList<Entry>();
		for (Entry e : b) {
			if (e.name != null && e.time >= since) {
				r.add(e);
			}
		}
		r.sort((x, y) -> best ? Integer.compare(y.score, x.score) : Integer.compare(x.score, y.score));
		return r.size() > 10 ? r.subList(0, 10) : r;
	}

	static String lists(List<Entry> b, long dayStart) {
		return "\"items\":" + json(named(b, dayStart - 6 * 86400000L, true))
				+ ",\"itemsDay\":" + json(named(b, dayStart, true))
				+ ",\"itemsJiong\":" + json(named(b, dayStart, false));
	}

	static String json(List<Entry> l) {
		StringBuilder sb = new StringBuilder("[");
		for (Entry e : l) {
			sb.append(sb.length() > 1 ? "," : "").append("{\"name\":\"");
			for (char c : e.name.toCharArray()) {
				sb.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 || c > 0x7e ? String.format("\\u%04x", (int) c) : "" + c);
			}
			sb.append("\",\"score\":\"").append(e.score).append("\"}");
		}
		return sb.append("]").toString();
	}

	static String arg(Map<String, String> q, String k) throws Exception {
		return q.get(k) == null ? null : URLDecoder.decode(q.get(k), "UTF-8");
	}

	static String x(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static void send(HttpExchange ex, String type, String body) throws IOException {
		send(ex, type, body.getBytes(StandardCharsets.UTF_8));
	}

	static void send(HttpExchange ex, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
		ex.getResponseBody().write(body);
	}
}
