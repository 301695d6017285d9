// Stand-in for the WeChat SDK's API object: reads the intents WeChat sends the app (built with
// request/response) and records the requests the app sends to WeChat in sent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class e {
	private static final String REQUEST_TYPE = "wx_request_type";
	private static final String ERROR_CODE = "wx_error_code";

	public static final List<a_2> sent = Collections.synchronizedList(new ArrayList<a_2>());

	private final String appId;

	e(String appId) {
		this.appId = appId;
	}

	/** Hands WeChat's request or response in the intent to the handler; false when it has neither. */
	public boolean a(Intent intent, f handler) {
		if (intent == null)
			return false;
		if (intent.hasExtra(ERROR_CODE)) {
			handler.a(new b(intent.getIntExtra(ERROR_CODE, 0)));
			return true;
		}
		if (intent.hasExtra(REQUEST_TYPE)) {
			int type = intent.getIntExtra(REQUEST_TYPE, 0);
			handler.a(type == a_2.SHOW_MESSAGE ? new m() : new a_2(type));
			return true;
		}
		return false;
	}

	/** Sends a request to WeChat: kept in sent. */
	public boolean a(a_2 req) {
		sent.add(req);
		Log.i("WeChat", appId + " sends type " + req.a() + " scene " + req.scene + ": " + req.text);
		return true;
	}

	/** The intent WeChat sends to target with a request of the given type. */
	public static Intent request(Context ctx, Class target, int type) {
		return new Intent(ctx, target).putExtra(REQUEST_TYPE, type);
	}

	/** The intent WeChat sends to target with its answer to the app's request. */
	public static Intent response(Context ctx, Class target, int errCode) {
		return new Intent(ctx, target).putExtra(ERROR_CODE, errCode);
	}
}
