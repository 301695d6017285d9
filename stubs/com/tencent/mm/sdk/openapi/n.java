// Stand-in for the WeChat SDK's API factory.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class n {
	public static e a(Context context, String appId, boolean check) {
		return new e(appId);
	}
}
