// Stand-in for the WeChat SDK's handler of WeChat's requests and responses.
package com.tencent.mm.sdk.openapi;

public interface f {
	void a(a_2 req);

	void a(b resp);
}
