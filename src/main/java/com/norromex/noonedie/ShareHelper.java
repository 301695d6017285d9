package com.norromex.noonedie;

import com.tencent.mm.sdk.openapi.a_2;
import com.tencent.mm.sdk.openapi.e;
import com.tencent.mm.sdk.openapi.n;

/**
 * Shares a result through WeChat, to a friend's session or to moments.
 */
public class ShareHelper {
	private static ShareHelper instance = null;
	private final e api;

	public static ShareHelper getInstance() {
		if (instance == null)
			instance = new ShareHelper();
		return instance;
	}

	private ShareHelper() {
		api = n.a(UIApplication.getInstance(), "YOUR_WECHAT_APP_ID", false);
	}

	/**
	 * A whole score is shown as it is, a time with three decimals.
	 */
	public void share(String title, float score, boolean toSession) {
		String value = score == (int) score ? "" + (int) score : String.format("%.3f", score);
		a_2 req = new a_2(a_2.SEND);
		req.text = "我在" + title + "中的成绩是" + value + "，快来挑战我吧！";
		req.scene = toSession ? a_2.SESSION : a_2.TIMELINE;
		api.a(req);
	}
}
