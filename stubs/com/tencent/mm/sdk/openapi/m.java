// Stand-in for the WeChat SDK's show-message request (type 4).
package com.tencent.mm.sdk.openapi;

public class m extends a_2 {
	public m() {
		super(SHOW_MESSAGE);
	}
}
