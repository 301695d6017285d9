/*
 * Asks the ranking server where a score stands in one game and publishes the answer as a
 * "response" notification. The GET runs on a background thread; parsing and posting happen on the
 * UI thread, and a message is posted only when rank, play count and gap all pass the check.
 */
package com.norromex.noonedie;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

final class CurRankTask extends AsyncTask<Void, Void, String> {
	final int gameId;
	final int score;
	
	CurRankTask(int gameId, int score) {
		this.gameId = gameId;
		this.score = score;
	}

	protected String doInBackground(Void... params) {
		String result = "";
		
		try {
			// 相加组装成get串
			String req = String.format("%scurRank.php?p=noonedie%d&score=%d", "http://show.gamehub.example/online/2048_manage/", gameId, score);
			URL url = new URL(req);
			
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setReadTimeout(5000);
			// 默认为get方式请求
			connection.setRequestMethod("GET");
			
			InputStream inputStream = connection.getInputStream();
			
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
					inputStream));
			StringBuffer stringBuffer = new StringBuffer();
			String str = "";
			while ((str = bufferedReader.readLine()) != null) {
				stringBuffer.append(str).append("\n");
			}
			bufferedReader.close();
			connection.disconnect();
			result = stringBuffer.toString();
		} catch (Throwable e) {
			// Any failure is only logged and leaves the empty result.
			e.printStackTrace();
		}
		
		return result;
	}
	
	protected void onPostExecute(String result) {
		if (result == null)
			return;
		
		// 将收到的消息塞入Map并放入到消息分发队列
		try {
			Map map = JsonParser.parse(result);
			if (map == null) {
				return;
			}
			
			// The defaults -1, -1 and 0 make missing fields fail the check below, so a partial
			// answer posts nothing.
			int curRank = MapUtil.getInt(map, "curRank", -1);
			int gameTimes = MapUtil.getInt(map, "gameTimes", -1);
			int gap = MapUtil.getInt(map, "gap", 0);
			
			// Rank 0 is accepted but play count and gap must be positive, e.g. rank 5, 3 games and
			// gap 20 post, while gap 0 does not.
			if (curRank >= 0 && gameTimes > 0 && gap > 0) {
				Map msg = new HashMap();
				// The key holding its own name marks the message kind for "response" listeners,
				// the same pattern the other ranking tasks use.
				msg.put("showRank", "showRank");
				msg.put("curRank", curRank);
				msg.put("gameTimes", gameTimes);
				msg.put("gap", gap);
				NotificationCenter.getInstance().post("response", msg);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
