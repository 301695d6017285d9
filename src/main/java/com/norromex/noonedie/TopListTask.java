/*
 * Fetches the weekly, daily and itemsJiong leaderboards for one game and posts them as a "topList"
 * response. The caller's isTop flag is echoed back in the message so listeners can tell which
 * request it answers.
 */
package com.norromex.noonedie;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class TopListTask extends AsyncTask<Void, Void, String> {
	final int gameId;
	final boolean isTop;
	
	TopListTask(int gameId, boolean isTop) {
		this.gameId = gameId;
		this.isTop = isTop;
	}
	
	protected String doInBackground(Void... params) {
		String result = "";
		
		try {
			// Unlike the submit tasks, this request carries no signature, only the game id.
			String req = String.format("%stopList.php?p=noonedie%d", "http://show.gamehub.example/online/2048_manage/", gameId);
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
			e.printStackTrace();
		}
		
		return result;
	}
	
	protected void onPostExecute(String result) {
		if (result == null)
			return;
		
		try {
			Map map = JsonParser.parse(result);
			if (map == null) {
				return;
			}
			
			// 处理排行榜
			List items = MapUtil.getList(map, "items");
			List itemsDay = MapUtil.getList(map, "itemsDay");
			List itemsJiong = MapUtil.getList(map, "itemsJiong");
			
			ArrayList<ScoreEntry> weekItems = new ArrayList<ScoreEntry>();
			ArrayList<ScoreEntry> dayItems = new ArrayList<ScoreEntry>();
			ArrayList<ScoreEntry> jiongItems = new ArrayList<ScoreEntry>();
			
			// When any raw list is null the three lists stay empty, and the message is still
			// posted with them.
			RankHelper.handleParse(items, itemsDay, itemsJiong, weekItems, dayItems, jiongItems);
			
			// 消息分发
			Map msg = new HashMap();
			msg.put("topList", "topList");
			msg.put("weekItems", weekItems);
			msg.put("dayItems", dayItems);
			msg.put("jiongItems", jiongItems);
			// isTop is never sent to the server and only rides along in the message.
			msg.put("isTop", isTop);
			
			// 消息中心分发
			NotificationCenter.getInstance().post("response", msg);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
