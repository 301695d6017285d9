/*
 * Downloads the remote config on a background thread, then applies it on the UI thread to its
 * AppConfig owner. List entries are checked for the owner's channel; string entries are compared
 * with "true" or "false", with defaults that differ per key. The shop list is written straight
 * into owner.shopItems, and the flags are committed together into owner.prefs, so owner.init must
 * set prefs before execute, as it does. A fetch that leaves JsonParser.parse returning null keeps
 * all earlier stored values.
 */
package com.norromex.noonedie;

import android.os.AsyncTask;

import com.norromex.noonedie.codec.ShopItem;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 获取预先设定好的配置
 */
class ConfigFetchTask extends AsyncTask<Void, Void, String> {
	final AppConfig owner;
	ConfigFetchTask(AppConfig owner) {
		this.owner = owner;
	}
	
	protected String doInBackground(Void... params) {
		// A timeout, network error or bad response is swallowed and leaves this empty string for
		// onPostExecute.
		String result = "";
		
		try {
			URL url = new URL(AppConfig.CONFIG_URL);
			
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			// Only the read timeout is set; the connection timeout keeps its default.
			connection.setReadTimeout(5000);
			// 默认为get方式请求
			connection.setRequestMethod("GET");
			
			InputStream inputStream = connection.getInputStream();
			
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
					inputStream));
			StringBuffer stringBuffer = new StringBuffer();
			String str = "";
			while ((str = bufferedReader.readLine()) != null) {
				// readLine strips line endings, so they are re-added and a non-empty body always
				// ends with a newline.
				stringBuffer.append(str).append("\n");
			}
			bufferedReader.close();
			connection.disconnect();
			result = stringBuffer.toString();
		} catch (Exception e) {
			// Do not print exception
		}
		return result;
	}
	
	protected void onPostExecute(String result) {
		if (result == null)
			return;
		
		// 应用CONFIG
		Map data = JsonParser.parse(result);
		if (data == null) {
			return;
		}
		// 确定渠道是不是SPECIAL
		List specList = MapUtil.getList(data, "specialMarket");
		// The channel is looked up once for each list check; a missing list counts as not special.
		boolean isSpecial = specList != null && specList.contains(owner.getChannel());
		
		// 获取审核
		List verifyingList = MapUtil.getList(data, AppConfig.verifyingKey(owner.getVersionCode()));
		// marketOK turns false only when this build's list names the current channel, e.g. version
		// 12, "verifying_12" containing this channel.
		boolean isMarketOK = verifyingList == null || !verifyingList.contains(owner.getChannel());
		
		String sWallBomb = MapUtil.getString(data, "wallBomb");
		// wallBomb and showAlipay stay true unless the value is exactly "false", while endWall and
		// smartUpdate need exactly "true"; an absent smartUpdate therefore stores false although
		// isSmartUpdate defaults to true before any fetch.
		boolean isWallBomb = sWallBomb == null || !sWallBomb.equals("false");
		
		String sShowAlipay = MapUtil.getString(data, "showAlipay");
		boolean isShowAlipay = sShowAlipay == null || !sShowAlipay.equals("false");
		
		String sEndWall = MapUtil.getString(data, "endWall");
		boolean isEndWall = sEndWall != null && sEndWall.equals("true");
		
		String sSmartUpdate = MapUtil.getString(data, "smartUpdate");
		boolean isSmartUpdate = sSmartUpdate != null && sSmartUpdate.equals("true");
		
		List spotList = MapUtil.getList(data, "spotChannel");
		boolean isSpotChannel = spotList != null && spotList.contains(owner.getChannel());
		
		// 读取额外的炸弹配置
		try {
			// Any exception while reading shopBomb, such as a num that is not an Integer or a
			// price that is not a Double, resets shopItems to null so getShopItems falls back to
			// its built-in list.
			owner.shopItems = new ArrayList();
			List shopBomb = MapUtil.getList(data, "shopBomb");
			
			for (int i = 0; i < shopBomb.size(); ++i) {
				Map curItem = (Map) shopBomb.get(i);
				
				int count = (Integer)curItem.get("num");// 炸弹个数
				double price = (Double)curItem.get("price"); // 实际价钱
				
				ShopItem item = new ShopItem(count, price);
				owner.shopItems.add(item);
			}
		} catch (Exception e) {
			// 任何解析错误均视作不存在额外配置
			owner.shopItems = null;
			e.printStackTrace();
		}
		
		// 到达的时候，开始存储相关信息
		owner.prefs.edit()
			.putBoolean("specialMarket", isSpecial)
			.putBoolean("marketOK", isMarketOK)
			.putBoolean("wallBomb", isWallBomb)
			.putBoolean("showSpot", isSpotChannel)
			.putBoolean("endWall", isEndWall)
			.putBoolean("showAlipay", isShowAlipay)
			.putBoolean("smartUpdate", isSmartUpdate)
			.commit();
	}
}
