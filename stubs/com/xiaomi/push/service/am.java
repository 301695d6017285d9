// Stand-in for the Xiaomi push service's constants: the ping alarm's broadcast action.
package com.xiaomi.push.service;

public class am {
	public static final String k = "com.xiaomi.push.PING_TIMER";
}
