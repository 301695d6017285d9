// Stand-in for the WeChat SDK's response: a is the error code (0 ok, -2 user cancel, -4 auth denied).
package com.tencent.mm.sdk.openapi;

public class b {
	public int a;

	public b(int a) {
		this.a = a;
	}
}
