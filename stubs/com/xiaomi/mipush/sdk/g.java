// Stand-in for the Xiaomi push SDK's command result: command, arguments, reason, result code.
package com.xiaomi.mipush.sdk;

import java.util.List;

/**
 * PushMessageReceiver builds it from broadcast extras, and a missing result code arrives as -1.
 */
public class g {
	private final String command;
	private final List<String> arguments;
	private final String reason;
	private final long resultCode;

	g(String command, List<String> arguments, String reason, long resultCode) {
		this.command = command;
		this.arguments = arguments;
		this.reason = reason;
		this.resultCode = resultCode;
	}

	public String b() {
		return command;
	}

	public List<String> c() {
		return arguments;
	}

	public String d() {
		return reason;
	}

	public long e() {
		return resultCode;
	}

	public String toString() {
		return "command{command=" + command + ", arguments=" + arguments + ", reason=" + reason
				+ ", resultCode=" + resultCode + "}";
	}
}
