/*
 * Receives callbacks from the WeChat SDK. onCreate and onNewIntent pass the current intent to the
 * SDK object with this activity as listener, and the SDK then calls one of the two a(...)
 * overloads. Requests of type 3 or 4 open MainActivity and close this screen. A response to this
 * app's own share becomes a toast, plus a Umeng event on success, before the activity finishes.
 */
package com.norromex.noonedie.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.tencent.mm.sdk.openapi.a_2;
import com.tencent.mm.sdk.openapi.b;
import com.tencent.mm.sdk.openapi.e;
import com.tencent.mm.sdk.openapi.f;
import com.tencent.mm.sdk.openapi.m;
import com.tencent.mm.sdk.openapi.n;
import com.norromex.noonedie.MainActivity;
import com.norromex.noonedie.R;
import com.norromex.noonedie.UIApplication;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class WXEntryActivity extends Activity implements f {

    private e wxApi;
    
	/* 
	 * 处理微信发给本应用的请求
	 * @see com.tencent.mm.sdk.openapi.f#a(com.tencent.mm.sdk.openapi.a_2)
	 */
	@Override
	public void a(a_2 req) {
		
		// Type 3 forwards this activity's intent extras plus fromWeixin=true to MainActivity, and
		// type 4 opens MainActivity with no extras; other types leave this screen open.
		int type = req.a();
		switch(type) {
		case 3: // 微信请求获取消息
			launchMainWithExtras();
			break;
		case 4: // 微信请求展示消息
			m showMessageReq = (m)req;
			launchMainActivity(showMessageReq);
			break;
		default:
			break;
		}

	}

	/* 
	 * 处理发往微信的请求的响应
	 * @see com.tencent.mm.sdk.openapi.f#a(com.tencent.mm.sdk.openapi.b)
	 */
	@Override
	public void a(b resp) {
		
		String result = null;
		int code = resp.a;
		
		switch(code) {
		case -4:
			result = "验证失败";
			break;
		case -2:
			result = "用户取消";
			break;
		// Only code 0 counts as a successful share and is sent to Umeng analytics tagged
		// toWhere=WeChat.
		case 0:
			result = "分享成功";
			Map<String, String> params = new HashMap<String, String>();
			params.put("toWhere", "WeChat");
			MobclickAgent.onEvent(UIApplication.getInstance(), "share_succ", params);
			break;
		default:
			result = "未知错误";
			break;
		}
		
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
		
		finish();
	}
	private void launchMainWithExtras() {
		Intent i = new Intent(WXEntryActivity.this, MainActivity.class);
		// getIntent() returns the intent last stored by onCreate or onNewIntent, so the extras
		// come from the newest delivery.
		i.putExtras(getIntent());
		i.putExtra("fromWeixin", true);
		startActivity(i);
		finish();
	}
	
	private void launchMainActivity(m req) {
		Intent i = new Intent(WXEntryActivity.this, MainActivity.class);
		startActivity(i);
		finish();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news);
		
		wxApi = n.a(this, "YOUR_WECHAT_APP_ID", false);
		wxApi.a(getIntent(), this);
	}
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes launchMainWithExtras copy extras from this delivery rather
        // than from the one that created the activity.
        setIntent(intent);
        wxApi.a(intent, this);
    }
}
