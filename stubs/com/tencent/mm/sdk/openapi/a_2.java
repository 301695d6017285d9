// Stand-in for the WeChat SDK's request: its type, and the text and scene of a send request.
package com.tencent.mm.sdk.openapi;

public class a_2 {
	public static final int SEND = 2;
	public static final int GET_MESSAGE = 3;
	public static final int SHOW_MESSAGE = 4;
	public static final int SESSION = 0;
	public static final int TIMELINE = 1;

	private final int type;
	public String text;
	public int scene;

	public a_2(int type) {
		this.type = type;
	}

	public int a() {
		return type;
	}
}
