/*
 * Sends a player name and score to the ranking server with a signature, then posts an "updateList"
 * response carrying isTop when the server answers "true". The signature is GameConfig.sign applied
 * to the signed timestamp joined with name and score; the raw timestamp goes in the query as str
 * beside it.
 */
package com.norromex.noonedie;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

final class NameUpdateTask extends AsyncTask<Void, Void, String> {
	final String name;
	final int score;
	final int gameId;
	final boolean isTop;
	
	NameUpdateTask(String name, int score, int gameId, boolean isTop) {
		this.name = name;
		this.score = score;
		this.gameId = gameId;
		this.isTop = isTop;
	}
	
	protected String doInBackground(Void... params) {
		String result = "";
		
		try {
			// 签名验证
			String msgTime = "" + System.currentTimeMillis();
			// msgTime is the millisecond clock as a decimal string.
			String signTime = GameConfig.sign(msgTime);
			// Signs the unencoded name with no separators, e.g. name "Tom" and score 100 give
			// sign(sign(t) + "Tom100"); encoding comes afterwards and only for the URL.
			String signCode = GameConfig.sign(signTime + name + score);
			
			// 相加组装成get串
			String reqName = name;
			
			try {
				// UTF-8 encoding lets spaces and non-ASCII names pass in the query; Java must
				// support UTF-8, so the raw-name fallback is not expected to run.
				reqName = URLEncoder.encode(reqName, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			// isTop is not sent; it only returns in the posted message.
			String req = String
					.format("%supdateList.php?p=noonedie%d&name=%s&score=%d&str=%s&sign=%s",
							"http://show.gamehub.example/online/2048_manage/", gameId,
							reqName, score, msgTime, signCode);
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
			// A missing result posts nothing, and so does any value other than "true".
			if (resultMsg == null)
				return;
			
			boolean bOk = resultMsg.equals("true");
			// 成功事件抛出
			if (bOk) {
				Map msg = new HashMap();
				msg.put("updateList", "updateList");
				msg.put("isTop", isTop);
				
				// 消息中心分发
				NotificationCenter.getInstance().post("response", msg);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
