/*
 * Submits a signed score and turns the server's verdict into one "response" message: topRank,
 * bottomRank, or notiRank carrying a full RankData. A result of "false", a missing result or any
 * other value posts nothing. The signature works as in NameUpdateTask but without a name.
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

final class ScoreSubmitTask extends AsyncTask<Void, Void, String> {
	final int score;
	final int gameId;
	
	ScoreSubmitTask(int score, int gameId) {
		this.score = score;
		this.gameId = gameId;
	}
	
	
	protected String doInBackground(Void... params) {
		String result = "";
		
		try {
			// 签名验证
			String msgTime = "" + System.currentTimeMillis();
			String signTime = GameConfig.sign(msgTime);
			// For example, score 2048 is signed as sign(sign(t) + "2048").
			String signCode = GameConfig.sign(signTime + score);
			
			// 相加组装成get串
			String req = String
					.format("%scanSubmitNew.php?p=noonedie%d&score=%d&str=%s&sign=%s",
							"http://show.gamehub.example/online/2048_manage/",
							gameId, score, msgTime, signCode);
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
		
		// 将收到的消息塞入Map并放入到消息分发队列
		try {
			Map map = JsonParser.parse(result);
			if (map == null) {
				return;
			}
			
			String resultMsg = MapUtil.getString(map, "result");
			// Only a non-null value other than "false" goes on to the three checks below.
			if (resultMsg == null || resultMsg.equals("false")) {
				return;
			}
			
			Map msg = null;
			// 成功事件抛出
			if (resultMsg.equals("topRank")) {
				// 排名靠前状态
				msg = new HashMap();
				msg.put("topRank", "topRank");
				msg.put("score", score);
			} else if (resultMsg.equals("bottomRank")) {
				// 排名靠后状态
				msg = new HashMap();
				msg.put("bottomRank", "bottomRank");
				msg.put("score", score);
			} else if (resultMsg.equals("notiRank")) {
				// 排名通知
				int curRank = MapUtil.getInt(map, "curRank", 0);
				int gameTimes = MapUtil.getInt(map, "gameTimes", 0);
				
				// 处理排行榜
				List items = MapUtil.getList(map, "items");
				List itemsDay = MapUtil.getList(map, "itemsDay");
				List itemsJiong = MapUtil.getList(map, "itemsJiong");
				
				ArrayList<ScoreEntry> weekItems = new ArrayList<ScoreEntry>();
				ArrayList<ScoreEntry> dayItems = new ArrayList<ScoreEntry>();
				ArrayList<ScoreEntry> jiongItems = new ArrayList<ScoreEntry>();
				
				// If any of the three lists is null, all three entry lists stay empty, but the
				// notiRank message is still posted.
				RankHelper.handleParse(items, itemsDay, itemsJiong, weekItems, dayItems, jiongItems);
				
				// RankData carries the score this task submitted, not one read from the reply.
				RankData rankElements = new RankData(weekItems, dayItems, jiongItems, curRank,
						score, gameTimes);
				msg = new HashMap();
				msg.put("notiRank", "notiRank");
				msg.put("rankElements", rankElements);
			}

			// 消息中心分发
			if (msg != null) {
				NotificationCenter.getInstance().post("response", msg);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
