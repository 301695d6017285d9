// Stand-in for the smart-update SDK's check result.
package com.a.a.a;

public class c {
	/** 0 no upgrade, 1 upgrade without smart saving, 2 smart upgrade with saving. */
	public int a;
	/** Dialog style 0..3 as the server stores it. */
	public int b;
	/** Bytes saved by the smart update: size - patchSize. */
	public long e;
	/** Text from the server (the release message). */
	public String f;
}
