// Stand-in for the Xiaomi push SDK's pushed message: content, topic and alias.
package com.xiaomi.mipush.sdk;

public class h {
	private final String content;
	private final String topic;
	private final String alias;

	h(String content, String topic, String alias) {
		this.content = content;
		this.topic = topic;
		this.alias = alias;
	}

	public String a() {
		return alias;
	}

	public String c() {
		return content;
	}

	public String f() {
		return topic;
	}

	public String toString() {
		return "message{content=" + content + ", topic=" + topic + ", alias=" + alias + "}";
	}
}
