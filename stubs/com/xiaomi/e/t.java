// Stand-in for the Xiaomi push SDK's connection settings: the ping interval.
package com.xiaomi.e;

public class t {
	/** Push ping interval in milliseconds (five minutes). */
	public static long d() {
		return 300000L;
	}
}
